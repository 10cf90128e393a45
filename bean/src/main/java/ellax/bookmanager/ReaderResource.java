package ellax.bookmanager;

/**
 * A resource the reader downloads: where it is, what it is and which book it belongs to.
 */
public class ReaderResource {

    public String url;
    public String resourceType;
    public String bookCode;
    public String resourceVersion;
    public Object extraInfo;
}
