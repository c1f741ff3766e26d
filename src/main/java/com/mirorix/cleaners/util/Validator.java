/*
 * Static, non-instantiable checks for form input: an email needs an "@", phone and password need
 * at least four characters, and null throws.
 */
package com.mirorix.cleaners.util;

public class Validator {

    private Validator(){
    }

    public static boolean isEmailValid(String email){
        if(email.contains("@")) return true;
        else return false;
    }
    public static boolean isPhoneValid(String phone){
        if(phone.length() >= 4) return true;
        else return false;
    }
    public static boolean isPasswordValid(String password){
        if(password.length() >= 4) return true;
        else return false;
    }

}
