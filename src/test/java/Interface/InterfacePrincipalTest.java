/*
 * Drives the main editor window through its key shortcuts and dialogs: choosing files, loading a
 * font description and a test text, previewing, editing and saving the text, and loading a font
 * image. Dialog answers are queued with the shared test helpers before the action that opens the
 * dialog, then the window's fields or painted pixels are checked. Each test gets its own window
 * and temporary folder, and teardown closes every window.
 */
package Interface;

import static EvmeVik.AjudaDeTestes.*;
import static org.junit.Assert.*;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.JTextArea;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class InterfacePrincipalTest {

    @Rule
    public TemporaryFolder pasta = new TemporaryFolder();

    /**
     * JUnit creates a new test instance per test method, so each test starts with a fresh window.
     */
    InterfacePrincipal janela = new InterfacePrincipal();

    @After
    public void fechar() throws Exception {
        fecharJanelas();
    }

    void tecla(int modificadores, int tecla) {
        // Calls the window's first key listener directly with a zero timestamp, so the shortcut
        // runs whether or not the window has focus.
        janela.getKeyListeners()[0].keyPressed(new KeyEvent(janela, KeyEvent.KEY_PRESSED, 0, modificadores, tecla, KeyEvent.CHAR_UNDEFINED));
    }

    /** Escreve no diálogo de edição e carrega no botão dado. */
    void editarCom(final String texto, final String botao) {
        quandoAparecer(c -> c instanceof JTextArea, c -> {
            ((JTextArea) c).setText(texto);
            carregarEm(botao);
        });
    }

    @Test(timeout = 60000)
    public void abrirFichDevolveOCaminhoOInvalidoOuOCancelado() throws Exception {
        File txt = new File(pasta.getRoot(), "a.txt");
        escolherNoDialogo(txt);
        // A file with the filtered extension yields its path; another extension yields the given
        // invalid string, and cancelling yields the given cancelled string.
        assertEquals(txt.getPath(), janela.abrirFich("A Abrir", "Abrir", "Texto (.txt)", "txt", "cancelado", "invalido"));
        escolherNoDialogo(new File(pasta.getRoot(), "a.png"));
        assertEquals("invalido", janela.abrirFich("A Abrir", "Abrir", "Texto (.txt)", "txt", "cancelado", "invalido"));
        escolherNoDialogo(null);
        assertEquals("cancelado", janela.abrirFich("A Guardar", "Guardar", "Texto (.txt)", "txt", "cancelado", "invalido"));
    }

    @Test(timeout = 60000)
    public void abrirFonteETextoEPreVisualizarAmbos() throws Exception {
        File imagem = imagemDeFonte(pasta.getRoot());
        escolherNoDialogo(escrever(pasta.newFile("fonte.txt"), fonte(imagem, "NORMAL", "")));
        tecla(InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_F);
        escolherNoDialogo(escrever(pasta.newFile("texto.txt"), "C B\n\nA\n"));
        tecla(InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_T);
        // The loaded text loses its final line break but keeps the empty middle line.
        assertEquals("C B\n\nA", janela.texto_teste.getText());

        String mapa = janela.preVisualizar("pvf");
        BufferedImage img = pintar(janelaDePreVisualizacao());
        // The path returned by the preview names a map file that no longer exists once the preview
        // window is shown.
        assertFalse(new File(mapa).exists());
        // The two previews are told apart by pixel colours: "pvf" paints green at (12,4) and blue
        // at (4,12), while "pvi" paints blue, green and red with background cells between them.
        assertEquals(VERDE, cor(img, 12, 4));
        assertEquals(AZUL, cor(img, 4, 12));
        fecharJanelas();

        mapa = janela.preVisualizar("pvi");
        img = pintar(janelaDePreVisualizacao());
        assertFalse(new File(mapa).exists());
        assertEquals(AZUL, cor(img, 4, 4));
        assertEquals(FUNDO, cor(img, 12, 4));
        assertEquals(VERDE, cor(img, 20, 4));
        assertEquals(FUNDO, cor(img, 4, 12));
        assertEquals(VERMELHO, cor(img, 4, 20));
        fecharJanelas();

        // "Imprimir o Caractere Espaço" desenha o sprite do espaço.
        janela.pre_visualizar_espaco.setState(true);
        janela.preVisualizar("pvi");
        assertEquals(AMARELO, cor(pintar(janelaDePreVisualizacao()), 12, 4));
    }

    @Test(timeout = 60000)
    public void editarEGuardarOTexto() throws Exception {
        janela.texto_teste.setText("AB");
        editarCom("AB\nCD", "Aplicar");
        // The edit handler is queued first; Ctrl+Shift+T then opens the edit dialog, where
        // "Aplicar" replaces the text and "Cancelar" leaves it unchanged.
        tecla(InputEvent.CTRL_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK, KeyEvent.VK_T);
        assertEquals("AB\nCD", janela.texto_teste.getText());
        editarCom("XY", "Cancelar");
        tecla(InputEvent.CTRL_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK, KeyEvent.VK_T);
        assertEquals("AB\nCD", janela.texto_teste.getText());

        File saida = new File(pasta.getRoot(), "saida.txt");
        escolherNoDialogo(saida);
        tecla(InputEvent.CTRL_DOWN_MASK | InputEvent.ALT_DOWN_MASK, KeyEvent.VK_T);
        // Ctrl+Alt+T writes the text as UTF-8 exactly as shown, with no trailing line break.
        assertEquals("AB\nCD", new String(Files.readAllBytes(saida.toPath()), StandardCharsets.UTF_8));
    }

    @Test(timeout = 60000)
    public void abrirImagemEscreveCaminhoEDimensoesNasLinhas5a7DaFonte() throws Exception {
        File imagem = imagemDeFonte(pasta.getRoot());
        carregarEm("PNG");
        escolherNoDialogo(imagem);
        tecla(InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_I);
        assertNotNull(janela.imagem_de_fonte.getIcon());
        // On an empty font description, opening a 16 by 16 image writes the four header lines
        // followed by the image path, height and width.
        assertEquals("# " + Inicio.versao_actual + "\n# Ficheiro de Fonte\n#\n"
                + "################################################################\n"
                + "FFIMG: " + imagem.getPath() + "\nFIALT: 16\nFILAR: 16", janela.texto_fonte.getText());

        // Numa fonte já completa só as linhas 5 a 7 mudam.
        String completa = fonte(new File("outra.png"), "NORMAL", "");
        // The height is set to 99 so the check below shows that it is rewritten to 16 from the
        // image, while every other line stays the same.
        janela.texto_fonte.setText(completa.replace("FIALT: 16", "FIALT: 99"));
        carregarEm("PNG");
        escolherNoDialogo(imagem);
        janela.abrirImagemDeFonte();
        assertEquals(completa.replace("outra.png", imagem.getPath()), janela.texto_fonte.getText());

        // Uma extensão errada só é avisada.
        carregarEm("PNG");
        escolherNoDialogo(new File(pasta.getRoot(), "fonte.bmp"));
        // The warning for the wrong extension is dismissed with "OK"; the font text must then stay
        // exactly as it was.
        carregarEm("OK");
        janela.abrirImagemDeFonte();
        assertEquals(completa.replace("outra.png", imagem.getPath()), janela.texto_fonte.getText());
    }
}
