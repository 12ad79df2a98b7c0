package com.example.imeddeskchatbot.BottomSheet;

/**
 * A sheet whose option rows (LabReportAdapter's suggestion mode) send the chosen text back to it.
 */
public interface OptionSource {
}
