// Stand-in for the analytics SDK: keeps what it is given and sends nothing anywhere.
package com.tendcloud.tenddata;

public class TDGAAccount {

    public static String account;

    public static void setAccount(String id) {
        account = id;
    }
}
