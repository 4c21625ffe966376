/*
 * Carries a URL string, two integers and an optional list of integer ids, built either from a JSON
 * object or from a Parcel and written back to a Parcel through CREATOR. The Parcel layout is
 * string, int, int, a one-byte flag, then an int array only when the flag is 1, so writeToParcel
 * and the Parcel constructor must change together.
 */
package com.elvirio.mediationsdk.utils.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.config.Logger2;
import app.mediation.core.log.DebugLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class u131 implements Parcelable {
    public static final Creator<u131> CREATOR = new Creator<u131>() {
        @Override
        public final u131 createFromParcel(Parcel in) {
            return new u131(in);
        }

        @Override
        public final u131[] newArray(int size) {
            return new u131[size];
        }
    };

    public String a; //url
    public int b_4; //mn
    public int c_4; //ci
    public List<Integer> d; //ids

    public u131() {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.a);
        dest.writeInt(this.b_4);
        dest.writeInt(this.c_4);
        // A null or empty list writes flag 0 and no array, so it reads back as a null list.
        if (this.d != null && this.d.size() > 0) {
            dest.writeByte((byte) 1);
            int[] tmp = new int[this.d.size()];
            for (int i = 0; i < this.d.size(); i++) {
                tmp[i] = this.d.get(i);
            }
            dest.writeIntArray(tmp);
        } else {
            dest.writeByte((byte) 0);
        }
    }

    public u131(JSONObject jsonObject) {
        // Missing keys give the org.json defaults: an empty string for url and 0 for the two ints.
        this.a = jsonObject.optString("url");
        this.b_4 = jsonObject.optInt("mn");
        this.c_4 = jsonObject.optInt("ci");

        try {
            JSONArray idSet = jsonObject.optJSONArray("ids");
            // Without an ids array the list stays null; a non-integer entry throws, and ids added
            // before it are kept.
            if (idSet != null) {
                if (this.d == null) {
                    this.d = new ArrayList<>();
                } else {
                    this.d.clear();
                }

                for (int i = 0; i < idSet.length(); ++i) {
                    this.d.add(idSet.getInt(i));
                }
            }
        } catch (JSONException e) {
            Logger2.holder.instance.logException(e);
            DebugLog.log(e.getMessage());
        }
    }

    public u131(Parcel in) {
        this.a = in.readString();
        this.b_4 = in.readInt();
        this.c_4 = in.readInt();
        if (in.readByte() == 1) {
            int[] tmp = in.createIntArray();
            this.d = new ArrayList<>();
            for (int i = 0; i < tmp.length; i++) {
                this.d.add(tmp[i]);
            }
        }
    }
}
