/*
 * Holds only the two key strings; code that reads the settings file looks the mail link tables up
 * by them.
 */
package com.welvaren.sdk.base.login;

/**
 * Keys of the mail links in the SDK settings file: HOST_LINKS maps a mail host to its login page,
 * SEARCH_LINKS holds search templates for other hosts, with ${query_word} for the host.
 */
public class MailConfigKeys {
    public static final String HOST_LINKS = "host_links";
    public static final String SEARCH_LINKS = "search_links";
}
