/*
 * A user's profile as parsed by Gson, including the sets of favourite and wrong question ids.
 * There are no setters, so fields come only from parsing. The getters return the live sets, so
 * anything a caller adds or removes changes this object.
 */
package info.ishared.erjijzs.bean.db;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * 用户信息, as a login stores it. auth is true only for a user whose account has been verified.
 */
public class UserInfo implements Serializable {

    private static final long serialVersionUID = 8201650412853740591L;

    private long id;
    @SerializedName("login_name")
    private String loginName;
    private String name;
    private String phone;
    private boolean auth;
    @SerializedName("fav_tests")
    private Set<String> favTests = new HashSet<String>();
    @SerializedName("error_tests")
    private Set<String> errorTests = new HashSet<String>();

    public String getLoginName() {
        return loginName;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public boolean getAuth() {
        return auth;
    }

    public Set<String> getFavTests() {
        return favTests;
    }

    public Set<String> getErrorTests() {
        return errorTests;
    }
}
