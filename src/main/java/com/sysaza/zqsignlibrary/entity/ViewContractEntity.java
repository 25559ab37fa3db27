/*
 * Gson-filled reply of the view-contract request. Field names equal the JSON keys, so renaming a
 * field breaks the mapping unless @SerializedName is added. The keyword page and ratios arrive as
 * Strings and must be parsed by whoever uses them. Gson leaves any field null when its key is
 * absent, lists included.
 */
package com.sysaza.zqsignlibrary.entity;

import java.util.List;

/**
 * 查看合同的返回：基本信息、已有签名、签章图片与自动定位位置、合同每页图片
 */
public class ViewContractEntity {

    private String code;
    private String msg;
    private String contract_name;
    private String username;
    private String generator;
    private String generator_time;
    private String mobile;
    /**
     * Signatures already on the contract, one SignCheckBean each.
     */
    private List<SignCheckBean> sign_check;
    /**
     * Base64 编码的签章图片
     */
    private String signature_img;
    /**
     * 从 1 开始的页码
     */
    private String keyword_page;
    /**
     * 页宽的比例
     */
    private String keyword_x;
    /**
     * 页高的比例，从底边量起
     */
    private String keyword_y;
    private List<String> contract_img_path;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getContract_name() {
        return contract_name;
    }

    public String getUsername() {
        return username;
    }

    public String getGenerator() {
        return generator;
    }

    public String getGenerator_time() {
        return generator_time;
    }

    public String getMobile() {
        return mobile;
    }

    public List<SignCheckBean> getSign_check() {
        return sign_check;
    }

    public String getSignature_img() {
        return signature_img;
    }

    /**
     * Page number starting at 1, so the matching entry in contract_img_path is at index value
     * minus 1; for example, "3" is index 2.
     */
    public String getKeyword_page() {
        return keyword_page;
    }

    /**
     * Ratio of page width; for example, 0.5 on a 720 px wide page image is x = 360.
     */
    public String getKeyword_x() {
        return keyword_x;
    }

    /**
     * Measured from the bottom, so the top-based y is (1 - ratio) × height; for example, 0.2 on a
     * 1000 px page is 800 px from the top.
     */
    public String getKeyword_y() {
        return keyword_y;
    }

    public List<String> getContract_img_path() {
        return contract_img_path;
    }

    /**
     * One existing signature: signer, signing time, user and certificate type, the certificate's
     * apply and due times, and a picture.
     */
    public static class SignCheckBean {
        private String name;
        private String sign_time;
        private String user_type;
        private String certificate_type;
        private String apply_time;
        private String due_time;
        private String pic;

        public String getName() {
            return name;
        }

        public String getSign_time() {
            return sign_time;
        }

        public String getUser_type() {
            return user_type;
        }

        public String getCertificate_type() {
            return certificate_type;
        }

        public String getApply_time() {
            return apply_time;
        }

        public String getDue_time() {
            return due_time;
        }

        public String getPic() {
            return pic;
        }
    }
}
