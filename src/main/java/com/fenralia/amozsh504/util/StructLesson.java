/*
 * Holds one lesson number; ActivityMain makes one per distinct lesson.
 */
package com.fenralia.amozsh504.util;

public class StructLesson {
    public int lesson;
}
