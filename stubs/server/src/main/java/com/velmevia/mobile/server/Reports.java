package com.velmevia.mobile.server;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in for the app's SOAP web service (see {@link SoapServer}), which cannot be had.
 * <p>
 * Writes a report as a PDF: a bold title, then the lines, wrapped and paged, in Helvetica (WinAnsi).
 */
final class Reports {

    private static final int WIDTH = 95;
    private static final float LEADING = 15;

    static byte[] render(String title, List<String> lines) {
        List<String> wrapped = new ArrayList<>();
        for (String line : lines) {
            String rest = clean(line);
            while (rest.length() > WIDTH) {
                int cut = rest.lastIndexOf(' ', WIDTH);
                if (cut <= 0) cut = WIDTH;
                wrapped.add(rest.substring(0, cut));
                rest = rest.substring(cut).trim();
            }
            wrapped.add(rest);
        }
        try (PDDocument doc = new PDDocument(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            doc.getDocumentInformation().setTitle(title);
            PDPageContentStream text = null;
            float y = 0;
            for (String line : wrapped) {
                if (text == null || y < 50) {
                    if (text != null) close(text);
                    PDPage page = new PDPage(PDRectangle.A4);
                    doc.addPage(page);
                    text = new PDPageContentStream(doc, page);
                    text.beginText();
                    text.setLeading(LEADING);
                    text.newLineAtOffset(50, 790);
                    y = 790;
                    if (doc.getNumberOfPages() == 1) {
                        text.setFont(PDType1Font.HELVETICA_BOLD, 16);
                        text.showText(clean(title));
                        text.newLine();
                        text.newLine();
                        y -= 2 * LEADING;
                    }
                    text.setFont(PDType1Font.HELVETICA, 10);
                }
                text.showText(line);
                text.newLine();
                y -= LEADING;
            }
            if (text != null) close(text);
            doc.save(out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void close(PDPageContentStream text) throws IOException {
        text.endText();
        text.close();
    }

    /** Characters the standard font cannot encode (WinAnsi) become '?', control characters spaces. */
    private static String clean(String s) {
        StringBuilder b = new StringBuilder();
        for (char c : String.valueOf(s).toCharArray()) {
            try {
                PDType1Font.HELVETICA.encode(String.valueOf(c));
                b.append(c);
            } catch (IllegalArgumentException | IOException e) {
                b.append(c < 32 ? ' ' : '?');
            }
        }
        return b.toString();
    }
}
