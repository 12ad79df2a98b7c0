package com.example.aiims_rx_creation.model;

/** Written by the master-data parsers under this name; the same object as its Item class. */
public class ChiefComplaintEntry extends ChiefComplaintItem {
}
