/*
 * Holds an account id, an icon and a nickname, and makes them Parcelable. writeToParcel writes the
 * three strings in the order imAccount, ico, nick. The private Parcel constructor, reached through
 * CREATOR, reads them back in that same order. Changing either order, or adding a field to only
 * one side, would put values into the wrong fields.
 */
package com.cytevan.skkkt.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GroupsBean implements Parcelable {
    //通讯账号id
    private String imAccount;
    private String ico;
    private String nick;

    public void setImAccount(String id) {
        this.imAccount = id;
    }

    public String getImAccount() {
        return imAccount;
    }

    public void setIco(String ico) {
        this.ico = ico;
    }

    public String getIco() {
        return ico;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getNick() {
        return nick;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(imAccount);
        out.writeString(ico);
        out.writeString(nick);
    }

    /**
     * Android looks up this static CREATOR by name to rebuild instances from a Parcel.
     */
    public static Creator<GroupsBean> CREATOR = new Creator<GroupsBean>() {
        @Override
        public GroupsBean createFromParcel(Parcel in) {
            return new GroupsBean(in);
        }

        @Override
        public GroupsBean[] newArray(int size) {
            return new GroupsBean[size];
        }
    };

    public void GroupsBean() {

    }

    /**
     * A constructor is declared, so Java supplies no default one. Being private, it can be called
     * only inside this class, such as from CREATOR.
     */
    private GroupsBean(Parcel in) {
        imAccount = in.readString();
        ico = in.readString();
        nick = in.readString();
    }
}
