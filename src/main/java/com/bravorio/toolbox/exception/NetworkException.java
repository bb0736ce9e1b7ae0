/*
 * Checked exception that carries only a message, plus a public constant CODE.
 */
package com.bravorio.toolbox.exception;

public class NetworkException extends Exception {
    public static final int CODE = 408;

    public NetworkException(String message) {
        super(message);
    }
}
