package com.solnelio.hlmanagerv2;

/** Automatically generated file. DO NOT MODIFY */
public final class Manifest {
    /**
     * Custom permission name built on the package name.
     */
    public static final class permission {
        public static final String C2D_MESSAGE="com.solnelio.hlmanagerv2.permission.C2D_MESSAGE";
    }
}
