package com.obrevo.walk;

public final class Manifest {

    public static final class permission {
        /**
         * Fully qualified permission name, prefixed with this package; any comparison must match
         * it exactly.
         */
        public static final String JPUSH_MESSAGE = "com.obrevo.walk.permission.JPUSH_MESSAGE";
        /**
         * Signature-level permission that the app's own broadcasts carry, so before API 33 only
         * this app reaches the receivers registered with it.
         */
        public static final String INTERNAL_BROADCAST = "com.obrevo.walk.permission.INTERNAL_BROADCAST";
    }
}
