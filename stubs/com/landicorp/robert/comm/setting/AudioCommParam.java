// Stand-in for the card reader's communication library (com.landicorp.robert.comm): audio link settings.
package com.landicorp.robert.comm.setting;

public class AudioCommParam {
}
