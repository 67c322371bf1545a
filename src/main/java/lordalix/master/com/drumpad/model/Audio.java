package lordalix.master.com.drumpad.model;

/* One song read from MediaStore: its file and the title that the song list shows */
public class Audio {

    private String data;
    private String title;

    public Audio(String data, String title, String album, String artist) {
        this.data = data;
        this.title = title;
    }

    /**
     * The file path from MediaStore's _data column, which the player is given.
     */
    public String getData() {
        return data;
    }

    public String getTitle() {
        return title;
    }
}
