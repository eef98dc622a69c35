/*
 * Drives JanelasCanvasInicio.ClasseInicio end to end with the 16x16, four-colour font built by
 * AjudaDeTestes. Each test writes a mapping file into a temporary folder and opens a preview
 * window. It then checks pixels of the canvas painted off-screen, the static sizes in
 * JanelasCanvasInicio or the status bar text. Modal dialogs are answered by helper threads
 * registered before the call that opens them, since that call blocks until they close. Every
 * window is disposed after each test, so the next window search finds only the new preview.
 */
package EvmeVik;

import static EvmeVik.AjudaDeTestes.*;
import static org.junit.Assert.*;

import java.awt.Graphics2D;
import java.awt.MenuItem;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class JanelasCanvasInicioTest {

    @Rule
    public TemporaryFolder pasta = new TemporaryFolder();

    File imagem;

    @Before
    public void criarImagem() throws Exception {
        imagem = imagemDeFonte(pasta.getRoot());
    }

    @After
    public void fechar() throws Exception {
        fecharJanelas();
    }

    /**
     * ClasseInicio reads the file before returning: with "nd" the file must already be gone, and
     * with any other flag it must still exist.
     */
    JFrameCanvas preVisualizarFonte(String depuramento) throws Exception {
        File mapa = escrever(pasta.newFile(), fonte(imagem, "NORMAL", ""));
        JanelasCanvasInicio.ClasseInicio("pvf", mapa.getPath(), depuramento, "cce");
        assertEquals(depuramento.equals("nd"), !mapa.exists());
        return janelaDePreVisualizacao();
    }

    JFrameCanvas preVisualizarImagem(String modo, String dimensoes, int tcars, String texto, String car_esp) throws Exception {
        File mapa = mapeamentoDeImagem(pasta.getRoot(), fonte(imagem, modo, dimensoes), tcars, texto);
        JanelasCanvasInicio.ClasseInicio("pvi", mapa.getPath(), "nd", car_esp);
        return janelaDePreVisualizacao();
    }

    /**
     * Calls the frame's first key listener directly on the Swing thread, so the test does not
     * depend on the window having keyboard focus.
     */
    void tecla(final JFrameCanvas janela, final int modificadores, final int tecla) throws Exception {
        SwingUtilities.invokeAndWait(() -> janela.getKeyListeners()[0].keyPressed(
                new KeyEvent(janela, KeyEvent.KEY_PRESSED, 0, modificadores, tecla, KeyEvent.CHAR_UNDEFINED)));
    }

    @Test(timeout = 60000)
    public void aFonteMostraCadaSpriteNaSuaPosicaoDaGrelha() throws Exception {
        BufferedImage img = pintar(preVisualizarFonte("nd"));
        // With 8 px blocks, the points (4,4), (12,4), (4,12) and (12,12) fall in the centres of
        // the four sprites; (20,4) lies beyond the 16 px grid and keeps the background.
        assertEquals(VERMELHO, cor(img, 4, 4));
        assertEquals(VERDE, cor(img, 12, 4));
        assertEquals(AZUL, cor(img, 4, 12));
        assertEquals(AMARELO, cor(img, 12, 12));
        assertEquals(FUNDO, cor(img, 20, 4));

        // Com a translação e a escala que o Swing pode dar ao Graphics, o zoom junta-se-lhes.
        final BufferedImage deslocada = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        final JFrameCanvas janela = janelaDePreVisualizacao();
        SwingUtilities.invokeAndWait(() -> {
            Graphics2D g = deslocada.createGraphics();
            g.translate(10, 20);
            g.scale(2, 2);
            janela.canvas.paint(g);
            g.dispose();
        });
        // Green at (12,4) in canvas space must appear at 10 + 2·12 = 34, 20 + 2·4 = 28 once the
        // translation and the 2x scale are applied.
        assertEquals(VERDE, cor(deslocada, 10 + 2 * 12, 20 + 2 * 4));

        // Sem "nd" o ficheiro de mapeamento fica.
        fecharJanelas();
        preVisualizarFonte("dd");
    }

    @Test(timeout = 60000)
    public void oTextoSeguePorLinhasComOsSpritesDaFonte() throws Exception {
        // With "BA\nC", B and A fill the first row and C starts the next one, so the second cell
        // of row two, at (12,12), stays background.
        BufferedImage img = pintar(preVisualizarImagem("NORMAL", "", 3, "BA\nC", "cce"));
        assertEquals(VERDE, cor(img, 4, 4));
        assertEquals(VERMELHO, cor(img, 12, 4));
        assertEquals(AZUL, cor(img, 4, 12));
        assertEquals(FUNDO, cor(img, 12, 12));
        // Lido o texto todo, não se junta uma célula a mais (seria o espaço amarelo na 3ª linha).
        assertEquals(FUNDO, cor(img, 4, 20));
        // Outro comando não pré-visualiza nem falha.
        JanelasCanvasInicio.ClasseInicio("xx", escrever(pasta.newFile(), fonte(imagem, "NORMAL", "")).getPath(), "nd", "cce");
    }

    @Test(timeout = 60000)
    public void semAImagemDaFonteOErroApareceUmaSoVez() throws Exception {
        File mapa = escrever(pasta.newFile(), fonte(new File(pasta.getRoot(), "falta.png"), "NORMAL", ""));
        final String[] mensagem = new String[1];
        // The answering thread is started first because the error dialog is modal and would
        // otherwise block the test.
        guardarMensagemEFechar(mensagem);
        JanelasCanvasInicio.ClasseInicio("pvf", mapa.getPath(), "nd", "cce");
        JFrameCanvas janela = janelaDePreVisualizacao();
        // Polls for at most 200 × 50 ms = 10 s, since the message may arrive after the window
        // opens.
        for (int t = 0; t < 200 && mensagem[0] == null; t++) {
            Thread.sleep(50);
        }
        assertTrue(mensagem[0], mensagem[0].startsWith("Erro de leitura da imagem de fonte"));
        // Um segundo diálogo ficaria sem resposta e a pintura não voltaria.
        assertEquals(FUNDO, cor(pintar(janela), 4, 4));
    }

    @Test(timeout = 60000)
    public void noModoPersonalizadoCadaCaractereTemASuaLargura() throws Exception {
        // A is 4 px wide here, so B starts at x = 4 and ends before 12: x = 2 is red, 5 and 11 are
        // green and 13 is background.
        BufferedImage img = pintar(preVisualizarImagem("PERSONALIZADO", "4x8 8x8\n8x8 8x8", 2, "AB", "cce"));
        assertEquals(VERMELHO, cor(img, 2, 4));
        assertEquals(VERDE, cor(img, 5, 4));
        assertEquals(VERDE, cor(img, 11, 4));
        assertEquals(FUNDO, cor(img, 13, 4));
    }

    @Test(timeout = 60000)
    public void oEspacoEImpressoOuSuprimidoEOQueFaltaNaFonteViraEspaco() throws Exception {
        JFrameCanvas janela = preVisualizarImagem("NORMAL", "", 3, "A?B", "cce");
        pintar(janela);
        // '?' is not in the font, so it is stored as a space and, with "cce", drawn as the yellow
        // space sprite in the second cell.
        assertEquals(' ', JanelasCanvasInicio.carsT[1]);
        BufferedImage img = pintar(janela);
        assertEquals(AMARELO, cor(img, 12, 4));
        assertEquals(VERDE, cor(img, 20, 4));

        fecharJanelas();
        // With "sce" the space is not drawn but still takes its cell, so B stays in the third
        // cell, at x = 16 to 23.
        img = pintar(preVisualizarImagem("NORMAL", "", 3, "A B", "sce"));
        assertEquals(VERMELHO, cor(img, 4, 4));
        assertEquals(FUNDO, cor(img, 12, 4));
        assertEquals(VERDE, cor(img, 20, 4));
    }

    @Test(timeout = 60000)
    public void zoomEBlocosMudamAsDimensoes() throws Exception {
        JFrameCanvas janela = preVisualizarFonte("nd");
        // Fechar outra janela pelo menu não muda o tamanho base desta.
        JanelasCanvasInicio.ClasseInicio("pvf", escrever(pasta.newFile(), fonte(imagem, "NORMAL", "")).getPath(), "nd", "cce");
        for (Window w : Window.getWindows()) {
            if (w instanceof JFrameCanvas && w.isShowing() && w != janela) {
                MenuItem fechar = ((JFrameCanvas) w).barra_de_menu.getMenu(0).getItem(1);
                // Runs the close item's listener on the Swing thread, just as a menu click would.
                SwingUtilities.invokeAndWait(() -> fechar.getActionListeners()[0].actionPerformed(new ActionEvent(fechar, ActionEvent.ACTION_PERFORMED, "")));
            }
        }
        // Alt + roda do rato, sobre o canvas: um entalhe, um passo de zoom nos dois eixos.
        SwingUtilities.invokeAndWait(() -> {
            // The wheel event is dispatched to the frame, so the canvas point is first converted
            // to frame coordinates.
            Point p = SwingUtilities.convertPoint(janela.canvas, 10, 10, janela);
            janela.dispatchEvent(new MouseWheelEvent(janela, MouseEvent.MOUSE_WHEEL, 0, InputEvent.ALT_DOWN_MASK,
                    p.x, p.y, 0, false, MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, 1));
        });
        assertEquals(2, janela.canvas.zoomLar);
        // One zoom step doubles the 160 px base width to 320.
        assertEquals(320, JanelasCanvasInicio.IILARc);
        assertEquals(VERMELHO, cor(pintar(janela), 12, 4));

        tecla(janela, InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_DOWN);
        // At zoom 2, Ctrl + Down adds one 8 px block doubled: 80·2 + 8·2 = 176.
        assertEquals(80 * 2 + 8 * 2, JanelasCanvasInicio.IIALTc);
        tecla(janela, InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_LEFT);
        assertEquals(320 - 16, JanelasCanvasInicio.IILARc);
        assertTrue(janela.barraEstado.getText().startsWith("Tamanho: 176x304  |  Zoom: 1:1"));

        // Repor o zoom volta ao tamanho original; largura nunca abaixo de um bloco.
        SwingUtilities.invokeAndWait(() -> {
            // Stepping both zoom axes back to 1 must restore the base height of 80; thirty left
            // steps then show that the width stops at one 8 px block.
            while (janela.canvas.zoomAlt > 1 || janela.canvas.zoomLar > 1) {
                janela.setaEsqZoom();
                janela.setaCimaZoom();
            }
            for (int n = 0; n < 30; n++) {
                janela.setaEsq();
            }
        });
        assertEquals(80, JanelasCanvasInicio.IIALTc);
        assertEquals(8, JanelasCanvasInicio.IILARc);
    }

    /** Clica no canvas e devolve a barra de estado logo a seguir. */
    String clicar(final JFrameCanvas janela, final int x, final int y) throws Exception {
        final String[] estado = new String[1];
        SwingUtilities.invokeAndWait(() -> {
            janela.canvas.dispatchEvent(new MouseEvent(janela.canvas, MouseEvent.MOUSE_CLICKED, 0, 0, x, y, 1, false, MouseEvent.BUTTON1));
            estado[0] = janela.barraEstado.getText();
        });
        return estado[0];
    }

    @Test(timeout = 60000)
    public void aFerramentaDeBlocoIdentificaOCaractereClicado() throws Exception {
        JFrameCanvas janela = preVisualizarFonte("nd");
        // F2 switches the canvas to the block tool; the click at (13,3) falls in row 1, column 2
        // of the grid, which holds B.
        tecla(janela, 0, KeyEvent.VK_F2);
        String estado = clicar(janela, 13, 3);
        assertTrue(estado, estado.endsWith("Caractere: \"B\"  |  Tabela[LinxCol]: 1x2  |  Dimensões[LxH]: 8x8"));
        assertEquals(8, janela.canvas.pos_H);

        // Um clique fora dos caracteres mantém o bloco anterior.
        estado = clicar(janela, 100, 3);
        assertTrue(estado, estado.contains("Caractere: \"B\""));
        assertEquals(1, janela.canvas.desenhar_contorno);
    }

    @Test(timeout = 60000)
    public void numaFonteDeUmaSoLinhaOUltimoBlocoTambemEIdentificado() throws Exception {
        // A single-row font whose characters line is "A   ", so the second cell is a space and
        // must still be identified.
        String umaLinha = fonte(imagem, "NORMAL", "").replace("FLINH: 2", "FLINH: 1").replace("A B \nC   \n", "A   \n");
        JanelasCanvasInicio.ClasseInicio("pvf", escrever(pasta.newFile(), umaLinha).getPath(), "nd", "cce");
        JFrameCanvas janela = janelaDePreVisualizacao();
        tecla(janela, 0, KeyEvent.VK_F2);
        String estado = clicar(janela, 13, 3);
        assertTrue(estado, estado.endsWith("Caractere: \" \"  |  Tabela[LinxCol]: 1x2  |  Dimensões[LxH]: 8x8"));
        assertTrue(clicar(janela, 100, 3).contains("Caractere: \" \""));
    }

    @Test(timeout = 60000)
    public void exportarEscreveUmaImagemLegivel() throws Exception {
        JFrameCanvas janela = preVisualizarFonte("nd");
        // Item 5 of the second menu is the export submenu, where item 0 is BMP and item 1 is PNG;
        // these indexes follow the menu layout of JFrameCanvas.
        java.awt.Menu exportar = (java.awt.Menu) janela.barra_de_menu.getMenu(1).getItem(5);
        MenuItem png = exportar.getItem(1);

        File errado = new File(pasta.getRoot(), "saida.txt");
        // The helpers answer the dialogs in the order they appear: the "Continuar" confirmation,
        // the file chooser, then the "OK" message.
        carregarEm("Continuar");
        escolherNoDialogo(errado);
        carregarEm("OK");
        png.getActionListeners()[0].actionPerformed(new ActionEvent(png, ActionEvent.ACTION_PERFORMED, ""));
        // A name without the .png extension is refused, so nothing is written.
        assertFalse(errado.exists());

        File saida = new File(pasta.getRoot(), "saida.png");
        carregarEm("Continuar");
        escolherNoDialogo(saida);
        carregarEm("OK");
        png.getActionListeners()[0].actionPerformed(new ActionEvent(png, ActionEvent.ACTION_PERFORMED, ""));
        BufferedImage img = ImageIO.read(saida);
        // The export has the 160 px width set by IILAR in the mapping, not the 16 px width of the
        // font image.
        assertEquals(160, img.getWidth());
        assertEquals(VERDE, cor(img, 12, 4));
    }

    @Test(timeout = 60000)
    public void exportarBmpComAlfaDaErroENaoSucesso() throws Exception {
        JFrameCanvas janela = preVisualizarFonte("nd");
        MenuItem bmp = ((java.awt.Menu) janela.barra_de_menu.getMenu(1).getItem(5)).getItem(0);
        File saida = new File(pasta.getRoot(), "saida.bmp");
        final String[] mensagem = new String[1];
        carregarEm("Continuar");
        escolherNoDialogo(saida);
        guardarMensagemEFechar(mensagem);
        bmp.getActionListeners()[0].actionPerformed(new ActionEvent(bmp, ActionEvent.ACTION_PERFORMED, ""));
        // An error message must be shown, not a success message, and no output file may be left
        // behind.
        assertTrue(mensagem[0], mensagem[0].startsWith("ERRO ao tentar criar a imagem de saída"));
        assertFalse(saida.exists());
    }
}
