package com.welvaren.net;

/**
 * An error of the SDK that a WelvarenDialogListener is told of.
 */
public class WelvarenException extends RuntimeException {
}
