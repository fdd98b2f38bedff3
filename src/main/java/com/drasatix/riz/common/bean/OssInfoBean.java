/*
 * Parsed OSS access details, with nested static classes that mirror the nested object structure.
 * It holds temporary STS credentials, the bucket and endpoint, the target file's name, path and
 * URLs, and callback headers. Field names are snake_case or camelCase so they match the incoming
 * keys.
 */
package com.drasatix.riz.common.bean;

public class OssInfoBean {

    public StsToken sts_token;
    public OssInfo oss_info;
    /**
     * This is the nested OssInfoBean.FileInfo below, which shadows
     * com.drasatix.riz.common.bean.FileInfo inside this class.
     */
    public FileInfo file_info;
    public Headers headers;

    public static class StsToken {

        public String access_key_id;
        public String access_key_secret;
        public String security_token;
        public String expiration;
    }

    public static class OssInfo {

        public String bucket_name;
        public String endpoint;
    }

    public static class FileInfo {

        public String file_name;
        public String client_path;
        public String check_url;
        public String access_url;
    }

    public static class Headers {

        public CallbackHeaders callback_headers;

        public static class CallbackHeaders {

            public String callbackUrl;
            public String callbackHost;
            public String callbackBodyType;
            public String callbackBody;
        }
    }
}
