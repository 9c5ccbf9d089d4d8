/*
 * One message of the chat with the admin. Its getters name the child keys that a message has in
 * Firebase, and its fields are named the same for the Gson copy of the thread.
 */
package get.techsolutionweather.space.NavigiationDrawer;

public class ChatMessages {
    /**
     * whoSend holds the sender's refer key, and seen is "false" until the message is read.
     */
    private String message,time,date,whoSend,seen;

    public ChatMessages(String message, String time, String date, String whoSend, String seen) {
        this.message = message;
        this.time = time;
        this.date = date;
        this.whoSend = whoSend;
        this.seen = seen;
    }

    public String getMessage() {
        return message;
    }

    public String getTime() {
        return time;
    }

    public String getDate() {
        return date;
    }

    public String getWhoSend() {
        return whoSend;
    }

    public String getSeen() {
        return seen;
    }
}
