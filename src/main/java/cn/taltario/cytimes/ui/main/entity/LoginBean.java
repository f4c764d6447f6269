/*
 * Holds the login result: the app token plus a nested IM token and account. The two token fields
 * are separate values.
 */
package cn.taltario.cytimes.ui.main.entity;

/**
 * 登录返回
 */
public class LoginBean {
    private String token;
    private Im im;

    public String getToken() {
        return token;
    }

    public Im getIm() {
        return im;
    }

    /**
     * IM 登录信息
     */
    public static class Im {
        private String token;
        private String account;

        public String getToken() {
            return token;
        }

        public String getAccount() {
            return account;
        }
    }
}
