// Stand-in for the Xiaomi push SDK: the result of a push command ("register": arguments[0] is the regId; result 0 is success).
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.List;

/**
 * The real command message also carries a failure reason and a category; this one holds only
 * command, arguments and result code.
 */
public class MiPushCommandMessage implements Serializable {

    private String mCommand;
    private List<String> mCommandArguments;
    private long mResultCode;

    public String getCommand() {
        return mCommand;
    }

    public void setCommand(String command) {
        mCommand = command;
    }

    public List<String> getCommandArguments() {
        return mCommandArguments;
    }

    public void setCommandArguments(List<String> arguments) {
        mCommandArguments = arguments;
    }

    public long getResultCode() {
        return mResultCode;
    }

    public void setResultCode(long resultCode) {
        mResultCode = resultCode;
    }
}
