/*
 * Holds a user's id, nickname, points and balance; money is text while integral is an int, so the
 * balance is never parsed here.
 */
package cn.taltario.cytimes.ui.main.entity;

/**
 * 用户信息
 */
public class UserBean {
    private int id;
    private String nickname;
    private String money;
    private int integral;

    public int getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getMoney() {
        return money;
    }

    public int getIntegral() {
        return integral;
    }
}
