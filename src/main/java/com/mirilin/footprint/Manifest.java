/*
 * Holds a custom permission name as a string constant under permission.
 */
package com.mirilin.footprint;

public final class Manifest {
    public static final class permission {
        public static final String TT_PANGOLIN = "com.mirilin.footprint.openadsdk.permission.TT_PANGOLIN";
    }
}
