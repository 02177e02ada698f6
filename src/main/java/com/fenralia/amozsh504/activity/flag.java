/*
 * A static boolean shared across screens; the tests reset it to false first.
 */
package com.fenralia.amozsh504.activity;

/**
 * Set by ActivityDetailsWord's back press; ActivityDetailsLesson's menu then animates its icons.
 */
public class flag {
    public static boolean flagg;
}
