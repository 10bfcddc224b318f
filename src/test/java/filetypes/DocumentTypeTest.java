package filetypes;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DocumentTypeTest {
    @Test
    public void theViewerFollowsTheUrlsFile() {
        assertEquals(DocumentType.PDF, DocumentType.fromUrl("https://host/a/Ticket.PDF?sig=1"));
        assertEquals(DocumentType.HTML, DocumentType.fromUrl("file:///docs/page.htm"));
        assertEquals(DocumentType.TEXT, DocumentType.fromUrl("notes.txt"));
        assertEquals(DocumentType.IMAGE, DocumentType.fromUrl("scan.jpeg"));
        assertEquals(DocumentType.VIDEO, DocumentType.fromUrl("https://host/clip.mp4"));
        assertEquals(DocumentType.WEB_PAGE, DocumentType.fromUrl("https://host/segment/12"));
        assertEquals(DocumentType.FILE, DocumentType.fromUrl("archive.zip"));
        assertEquals(DocumentType.FILE, DocumentType.fromUrl(null));
    }
}
