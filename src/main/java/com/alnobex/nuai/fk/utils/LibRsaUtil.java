/*
 * Encrypts a string with the embedded RSA public key and returns the ciphertext Base64-encoded
 * through LibBase64. It returns the literal "uuid" when the input is empty or when any step
 * throws.
 */
package com.alnobex.nuai.fk.utils;

import android.text.TextUtils;

import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class LibRsaUtil {

    public static String Encrypt(String token) {

        if (TextUtils.isEmpty(token)) {
            return "uuid";
        }
        String encryptToken = "uuid";

        // LibBase64 decodes this into X.509 key bytes. PKCS#1 v1.5 padding needs at least 11
        // bytes, so input longer than the key size minus 11 bytes makes doFinal throw, and "uuid"
        // is returned.
        String publicKey = "MHIwDQYJKoZIhvcNAQEBBQADYQAwXgJXALskrClqGJO4J4Y8KVPSf25+z3SUQrk/dghajqi5UM+HJEScMteEtw47/rr1kiH32Da0dixKQvz8+L9fy+qQHg//6hlQMgSFBH12hWaWGc3ng1AZTGbfAgMBAAE=";

        try {

            // Build RSA_PUBLIC_KEY
            X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(LibBase64.getInstance().decode(publicKey));
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            RSAPublicKey rsaPublicKey = (RSAPublicKey)keyFactory.generatePublic(x509EncodedKeySpec);

            // 注意填充算法要与密钥生成配置一致
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE,rsaPublicKey);
            encryptToken = LibBase64.getInstance().encode(cipher.doFinal(token.getBytes()));

        }catch (Exception e){
            e.printStackTrace();
        }
        return encryptToken;
    }

}
