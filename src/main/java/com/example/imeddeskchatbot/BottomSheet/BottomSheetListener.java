package com.example.imeddeskchatbot.BottomSheet;

/**
 * The screen a query-suggestion sheet belongs to (the chat activity); a chosen suggestion is sent
 * there as the query.
 */
public interface BottomSheetListener {
}
