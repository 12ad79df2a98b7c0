/*
 * Copies the package's single menu resource id into a public constant.
 */
package com.norrodor.sovary.qrscanner;

/**
 * Menu ids of the ABHA screens, handed on from R.menu.
 */
public abstract class MenuRes {

    public static final int menu_main = R.menu.menu_main;
}
