/*
 * Carries only the member id from a login. With no setter, MemberID stays 0 unless assigned inside
 * this package or by reflection.
 */
package com.telmero.dae.dataStructures;

public class LoginDs {
    int MemberID;

    public LoginDs() {
    }

    public int getMemberID() {
        return MemberID;
    }
}
