/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS7 padding, wrapped in Base64. The
 * key and IV strings are turned into bytes as given, so the key must give 16, 24 or 32 bytes and
 * the IV 16, or the call fails. Either method returns an empty string on any failure.
 */
package com.fenvivel.base;

import android.util.Base64;

import java.security.AlgorithmParameters;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class DataDecode {
    public static String g_str_config_password = "YOUR_AES_KEY_16B";
    public static String g_str_config_iv = "uieewu#duieewu#d";


    //解码
    public static String fn_AES_decode(String src,String passwrod,String iv)
    {
        String ret = "";

        try {
            // Flag 0 is Base64.DEFAULT, the same flag fn_AES_encode uses.
            byte[] value = Base64.decode(src,0);

            SecretKey secretKey = new SecretKeySpec(passwrod.getBytes(), "AES");
            AlgorithmParameters paras = AlgorithmParameters.getInstance("AES");
            paras.init(new IvParameterSpec(iv.getBytes()));
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            cipher.init(Cipher.DECRYPT_MODE, secretKey, paras);
            value = cipher.doFinal( value);
            ret = new String(value);

        } catch (Exception e) {
            // Bad Base64, a wrong key or IV length, and a padding error from a wrong key all end
            // here as an empty string.
            ret = "";
        }

        return ret;
    }

    //加密
    public static String fn_AES_encode(String src,String passwrod,String iv)
    {
        byte raw[] = {};
        try {

            SecretKey secretKey = new SecretKeySpec(passwrod.getBytes(), "AES");
            AlgorithmParameters paras = AlgorithmParameters.getInstance("AES");
            paras.init(new IvParameterSpec(iv.getBytes()));
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");

            cipher.init(Cipher.ENCRYPT_MODE, secretKey, paras);

            byte[] clear = src.getBytes();

            // Padding always adds bytes: 16 input bytes become 32 ciphertext bytes, which Base64
            // turns into 44 characters.
            byte[] value = cipher.doFinal(clear);
            byte[] result =  Base64.encode(value,0);
            raw = result;

        } catch (Exception e1) {
            e1.printStackTrace();
        }

        // After a failure raw is still the empty array, so an empty string is returned.
        return new String(raw);

    }
}
