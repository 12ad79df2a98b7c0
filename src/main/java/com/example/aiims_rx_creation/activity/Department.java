/*
 * Plain holder pairing a department code with its display name.
 */
package com.example.aiims_rx_creation.activity;

public final class Department {
   public String code;
   public String name;
}
