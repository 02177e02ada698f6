/*
 * Holds one permission-name string constant, nested as Manifest.permission.C2D_MESSAGE.
 */
package com.fenralia.amozsh504;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE=".permission.C2D_MESSAGE";
    }
}
