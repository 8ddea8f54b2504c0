/*
 * Parcelable error result carrying a code, a message and an optional verify code. Gson also fills
 * it from server replies, where a null code marks success. writeToParcel and CREATOR must keep the
 * same field order.
 */
package com.galmetra.android.defaults.app.business.domain;

import android.os.Parcel;
import android.os.Parcelable;

public class AppErrorInfo implements Parcelable {

    private String errorCode;
    private String errorMessage;
    /**
     * The constructor leaves this null; only Gson or parcel restoring sets it.
     */
    private String verifyCode;

    public AppErrorInfo(String errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(errorCode);
        dest.writeString(errorMessage);
        dest.writeString(verifyCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AppErrorInfo> CREATOR = new Creator<AppErrorInfo>() {
        @Override
        public AppErrorInfo createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the two reads take code then message,
            // matching the write order, and the third read fills verifyCode.
            AppErrorInfo errorInfo = new AppErrorInfo(in.readString(), in.readString());
            errorInfo.verifyCode = in.readString();
            return errorInfo;
        }

        @Override
        public AppErrorInfo[] newArray(int size) {
            return new AppErrorInfo[size];
        }
    };
}
