/*
 * Holds the outcome of one validation: a success flag, a message, a reason and a status. All four
 * are set once in the constructor and only read back through getters, and toString joins them into
 * one line of text.
 */
package com.velrotor.reader.activityhelper;

public class ValidationResponse {

    public static final String USER_DATA = "user_data";
    public static final String USER_ID = "user_id";
    public static final String USER_ID_TYPE = "user_id_type";
    private boolean validationSucceeded;
    private String message;
    private String reason;
    private ValidationStatus mStatus;

    /**
     * Stores the values as given without checks, so message, reason or status may be null;
     * toString then prints them as null.
     */
    public ValidationResponse(boolean validationSucceeded, String message, String reason, ValidationStatus status) {
        this.validationSucceeded = validationSucceeded;
        this.message = message;
        this.reason = reason;
        mStatus = status;
    }

    @Override
    public String toString() {
        return "ValidationResponse{" +
                "validationSucceeded=" + validationSucceeded +
                ", message='" + message + '\'' +
                ", reason='" + reason + '\'' +
                ", status='" + mStatus + '\'' +
                '}';
    }

    public String getMessage() {
        return message;
    }

    public String getReason() {
        return reason;
    }

    public ValidationStatus getStatus() {
        return mStatus;
    }

    public boolean isValidationSucceeded() {
        return validationSucceeded;
    }

    public enum ValidationStatus {
        NONE,
        NETWORK_ERROR,
        JSON_ERROR,
        IO_ERROR
    }

}
