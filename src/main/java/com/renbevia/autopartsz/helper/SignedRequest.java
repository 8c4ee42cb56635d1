/*
 * Builds AWS Signature Version 4 headers. The builder collects method, path, body, region, service
 * and headers; build stamps the UTC time, forms the canonical request and the string to sign,
 * derives the signing key through chained HMACs and adds Authorization. SignedRequest only holds
 * the finished map, and hex and hmac are the helpers both steps share.
 */
package com.renbevia.autopartsz.helper;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * AWS Signature Version 4 for one request. getHeaders returns the given headers plus x-amz-date and
 * Authorization; every given header and x-amz-date are signed.
 */
public class SignedRequest {

    /**
     * Sorted map handed over by build; getHeaders returns this same map, not a copy.
     */
    private final TreeMap<String, String> headers;

    SignedRequest(TreeMap<String, String> headers) {
        this.headers = headers;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    /**
     * Lowercase hex with two digits per byte: %x on a Byte uses its 8-bit unsigned value, so -1
     * gives ff and 10 gives 0a, and a 32-byte SHA-256 result becomes 64 characters.
     */
    static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    /**
     * HMAC-SHA256 of the UTF-8 bytes of data under a raw byte key; a null data throws, and build's
     * catch absorbs that.
     */
    static byte[] hmac(byte[] key, String data) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key, "HmacSHA256"));
        return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
    }

    public static class SignedRequestBuilder {
        private final String accessKeyId;
        private final String secretKey;
        /**
         * Defaults are path "/", method POST and an empty body; the SHA-256 of that empty body is
         * what gets hashed into the request when no body is set.
         */
        private String path = "/";
        private String region;
        private String service;
        private String method = "POST";
        /**
         * setHeaders replaces this whole map. build copies it into a new TreeMap, so the caller's
         * map never gains x-amz-date or Authorization.
         */
        private TreeMap<String, String> headers = new TreeMap<>();
        private String body = "";

        public SignedRequestBuilder(String accessKeyId, String secretKey) {
            this.accessKeyId = accessKeyId;
            this.secretKey = secretKey;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public void setService(String service) {
            this.service = service;
        }

        public void setMethod(String method) {
            this.method = method;
        }

        public void setHeaders(TreeMap<String, String> headers) {
            this.headers = headers;
        }

        public void setBody(String body) {
            this.body = body;
        }

        /**
         * Header names are expected in lower case (the caller's TreeMap keeps them sorted).
         */
        public SignedRequest build() {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'");
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            String amzDate = format.format(new Date());
            // date keeps the first 8 characters of amzDate, the yyyyMMdd part, for the scope and
            // for the first key step.
            String date = amzDate.substring(0, 8);
            TreeMap<String, String> signed = new TreeMap<>(headers);
            signed.put("x-amz-date", amzDate);
            StringBuilder canonicalHeaders = new StringBuilder();
            StringBuilder signedHeaders = new StringBuilder();
            // TreeMap order gives the sorted list the signature format needs: content-type and
            // host plus x-amz-date become content-type;host;x-amz-date.
            for (Map.Entry<String, String> entry : signed.entrySet()) {
                canonicalHeaders.append(entry.getKey()).append(':').append(entry.getValue().trim()).append('\n');
                signedHeaders.append(signedHeaders.length() == 0 ? "" : ";").append(entry.getKey());
            }
            String scope = date + "/" + region + "/" + service + "/aws4_request";
            try {
                MessageDigest digest = MessageDigest.getInstance("SHA-256");
                // The empty line after path is an empty canonical query string. canonicalHeaders
                // already ends in a newline, so the added one leaves the blank line required
                // before the signed-header list.
                String canonicalRequest = method + "\n" + path + "\n\n" + canonicalHeaders + "\n" + signedHeaders + "\n"
                        + hex(digest.digest(body.getBytes(StandardCharsets.UTF_8)));
                String stringToSign = "AWS4-HMAC-SHA256\n" + amzDate + "\n" + scope + "\n"
                        + hex(digest.digest(canonicalRequest.getBytes(StandardCharsets.UTF_8)));
                // The signing key starts from "AWS4" plus the secret and is chained through date,
                // region, service and aws4_request. A null region or service throws here.
                byte[] key = hmac(("AWS4" + secretKey).getBytes(StandardCharsets.UTF_8), date);
                key = hmac(hmac(hmac(key, region), service), "aws4_request");
                // Authorization is added after the canonical strings are built, so it is returned
                // but is not one of the signed headers. If anything in the try throws, the stack
                // trace is printed and the headers come back with x-amz-date but no Authorization.
                signed.put("Authorization", "AWS4-HMAC-SHA256 Credential=" + accessKeyId + "/" + scope + ", SignedHeaders="
                        + signedHeaders + ", Signature=" + hex(hmac(key, stringToSign)));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return new SignedRequest(signed);
        }
    }
}
