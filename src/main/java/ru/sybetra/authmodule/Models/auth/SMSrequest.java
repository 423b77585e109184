package ru.sybetra.authmodule.Models.auth;


/**
 * A sent SMS code request; data.timeout is the time (seconds) before a new code can be asked for.
 */
public class SMSrequest {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private int timeout;

        public int getTimeout() {
            return timeout;
        }

        public void setTimeout(int timeout) {
            this.timeout = timeout;
        }
    }

}
