/*
 * Public fields only; ActivityFav fills just wordlesson, leaving the rest null or zero.
 */
package com.fenralia.amozsh504.util;

/**
 * One row of the words table.
 */
public class StructDetailsLesson {
    public String wordlesson;
    public String endef;
    public String pronunciate;
    public String example;
    public String perdef;
    public int stared;
    public int view;
}
