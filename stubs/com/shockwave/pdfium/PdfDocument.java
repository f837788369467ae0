// Stand-in for pdfium's PdfDocument: holds the document that PDFBox loaded, with the nested types
// the PDF viewer names.
package com.shockwave.pdfium;

import org.apache.pdfbox.pdmodel.PDDocument;

public class PdfDocument {

    final PDDocument document;

    PdfDocument(PDDocument document) {
        this.document = document;
    }

    public static class Meta {
    }

    public static class Link {
    }
}
