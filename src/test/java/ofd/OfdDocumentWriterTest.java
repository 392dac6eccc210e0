/*
 * Checks that closing an OfdDocumentWriter after one paragraph leaves a zip package holding
 * OFD.xml and the first page's content entry.
 */
package ofd;

import static org.junit.Assert.assertNotNull;

import java.io.File;
import java.util.zip.ZipFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class OfdDocumentWriterTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void paragraphIsWrittenToAnOfdPackage() throws Exception {
        File file = new File(folder.getRoot(), "invoice.ofd");
        // Try-with-resources closes the writer before the zip is opened, so the package is
        // finished when read.
        try (OfdDocumentWriter writer = new OfdDocumentWriter(file)) {
            writer.addParagraph(null, "Invoice ", "No. 1");
        }
        try (ZipFile zip = new ZipFile(file)) {
            assertNotNull(zip.getEntry("OFD.xml"));
            assertNotNull(zip.getEntry("Doc_0/Pages/Page_0/Content.xml"));
        }
    }
}
