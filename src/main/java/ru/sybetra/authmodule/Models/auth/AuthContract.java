/*
 * Plain Gson-mapped contract from the phone log-in contracts reply: an id, a title and a list of
 * addresses, each address holding only the server's string_view text.
 */
package ru.sybetra.authmodule.Models.auth;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * A contract offered at phone log-in, with its addresses.
 */
public class AuthContract {

    private int id;
    private String title;
    /**
     * Gson builds the object through its no-argument constructor, so this empty list stays in
     * place when the reply has no addresses key.
     */
    private List<Address> addresses = new ArrayList<>();

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Address> getAddresses() {
        return addresses;
    }

    public void setAddresses(List<Address> addresses) {
        this.addresses = addresses;
    }

    public static class Address {
        @SerializedName("string_view")
        private String stringView;

        public String getStringView() {
            return stringView;
        }

        public void setStringView(String stringView) {
            this.stringView = stringView;
        }
    }

}
