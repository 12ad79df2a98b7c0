package com.example.aiims_rx_creation.model;

/** A drug of the department's frequent list (code, name). */
public class DepartmentSelection extends DrugAdviceItem {
}
