package com.obrevo.walk;

public final class Manifest {

    public static final class permission {
        /**
         * Fully qualified permission name, prefixed with this package; any comparison must match
         * it exactly.
         */
        public static final String JPUSH_MESSAGE = "com.obrevo.walk.permission.JPUSH_MESSAGE";
    }
}
