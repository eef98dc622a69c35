package EvmeVik;

import Interface.Inicio;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.Consumer;
import java.util.function.Predicate;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Apoio aos testes: uma fonte 2x2 de blocos 8x8 (A vermelho, B verde, C azul, espaço amarelo),
 * os seus ficheiros de mapeamento, e respostas aos diálogos modais vindas de outra thread.
 */
public class AjudaDeTestes {

    public static final int VERMELHO = 0xFF0000, VERDE = 0x00FF00, AZUL = 0x0000FF, AMARELO = 0xFFFF00, FUNDO = 0xFFFFFF;

    public static File imagemDeFonte(File pasta) throws IOException {
        BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        int[] cores = {VERMELHO, VERDE, AZUL, AMARELO};
        for (int i = 0; i < 4; i++) {
            Graphics g = img.getGraphics();
            g.setColor(new Color(cores[i]));
            g.fillRect((i % 2) * 8, (i / 2) * 8, 8, 8);
            g.dispose();
        }
        File ficheiro = new File(pasta, "fonte.png");
        ImageIO.write(img, "png", ficheiro);
        return ficheiro;
    }

    /** O texto de um ficheiro de fonte; dimensoes só conta no modo PERSONALIZADO. */
    public static String fonte(File imagem, String modo, String dimensoes) {
        return "# " + Inicio.versao_actual + "\n#\n#\n####\nFFIMG: " + imagem.getPath()
                + "\nFIALT: 16\nFILAR: 16\nFLINH: 2\nFCOLS: 2\nFBALT: 8\nFBLAR: 8\nFMODO: " + modo
                + "\nIIALT: 80\nIILAR: 160\nICORR: 255\nICORG: 255\nICORB: 255\n# CARACTERES\nA B \nC   \n"
                + (modo.equals("PERSONALIZADO") ? "# DIMENSOES\n" + dimensoes + "\n" : "");
    }

    /** Um ficheiro "pvi": a fonte com TCARS depois da 17ª linha e o texto no fim. */
    public static File mapeamentoDeImagem(File pasta, String fonte, int tcars, String texto) throws IOException {
        int fim = 0;
        for (int l = 0; l < 17; l++) {
            fim = fonte.indexOf('\n', fim) + 1;
        }
        return escrever(new File(pasta, "mapa.txt"),
                fonte.substring(0, fim) + "TCARS: " + tcars + "\n" + fonte.substring(fim) + "# TEXTO\n" + texto + "\n");
    }

    public static File escrever(File ficheiro, String texto) throws IOException {
        Files.write(ficheiro.toPath(), texto.getBytes(StandardCharsets.UTF_8));
        return ficheiro;
    }

    /** Espera pela janela de pré-visualização visível, com o canvas já no tamanho pedido. */
    public static JFrameCanvas janelaDePreVisualizacao() throws Exception {
        for (int t = 0; t < 400; t++) {
            for (Window w : Window.getWindows()) {
                if (w instanceof JFrameCanvas && w.isShowing()) {
                    JFrameCanvas janela = (JFrameCanvas) w;
                    pintar(janela);
                    return janela;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("A janela de pré-visualização não abriu.");
    }

    /**
     * O que o canvas pinta, pintado numa imagem na thread do Swing. Sem gestor de janelas, o X
     * redimensiona a janela ao abri-la e os seus ouvintes repõem o canvas pouco depois: espera-se
     * que o canvas tenha o tamanho pedido.
     */
    public static BufferedImage pintar(final JFrameCanvas janela) throws Exception {
        final BufferedImage[] img = new BufferedImage[1];
        for (int t = 0; t < 400 && img[0] == null; t++) {
            Thread.sleep(t == 0 ? 0 : 50);
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    if (janela.canvas.getWidth() == JanelasCanvasInicio.IILARc && janela.canvas.getHeight() == JanelasCanvasInicio.IIALTc) {
                        img[0] = new BufferedImage(janela.canvas.getWidth(), janela.canvas.getHeight(), BufferedImage.TYPE_INT_RGB);
                        Graphics g = img[0].getGraphics();
                        janela.canvas.paint(g);
                        g.dispose();
                    }
                }
            });
        }
        if (img[0] == null) {
            throw new AssertionError("O canvas não ficou com o tamanho pedido.");
        }
        return img[0];
    }

    public static int cor(BufferedImage img, int x, int y) {
        return img.getRGB(x, y) & 0xFFFFFF;
    }

    /** Numa thread à parte, espera que um componente visível satisfaça o filtro e actua sobre ele. */
    public static void quandoAparecer(final Predicate<Component> filtro, final Consumer<Component> accao) {
        Thread t = new Thread(new Runnable() {
            public void run() {
                for (int n = 0; n < 400; n++) {
                    for (Window w : Window.getWindows()) {
                        final Component c = procurar(w, filtro);
                        if (c != null) {
                            // Um JOptionPane repõe o seu valor ao tratar o evento "mostrado":
                            // dá-se-lhe tempo antes de carregar no botão, como faria uma pessoa.
                            try {
                                Thread.sleep(300);
                            } catch (InterruptedException e) {
                                return;
                            }
                            SwingUtilities.invokeLater(new Runnable() {
                                public void run() {
                                    accao.accept(c);
                                }
                            });
                            return;
                        }
                    }
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        });
        t.setDaemon(true);
        t.start();
    }

    static Component procurar(Component c, Predicate<Component> filtro) {
        if (!c.isShowing()) {
            return null;
        }
        if (filtro.test(c)) {
            return c;
        }
        if (c instanceof Container) {
            for (Component filho : ((Container) c).getComponents()) {
                Component achado = procurar(filho, filtro);
                if (achado != null) {
                    return achado;
                }
            }
        }
        return null;
    }

    public static void carregarEm(final String botao) {
        quandoAparecer(c -> c instanceof AbstractButton && botao.equals(((AbstractButton) c).getText()),
                c -> ((AbstractButton) c).doClick());
    }

    /** Guarda o texto da primeira mensagem simples que aparecer e fecha-a com OK. */
    public static void guardarMensagemEFechar(final String[] mensagem) {
        quandoAparecer(c -> c instanceof JOptionPane && ((JOptionPane) c).getMessage() instanceof String, c -> {
            mensagem[0] = (String) ((JOptionPane) c).getMessage();
            ((JOptionPane) c).setValue(JOptionPane.OK_OPTION);
        });
    }

    /** Escolhe o ficheiro no JFileChooser que abrir; null cancela-o. */
    public static void escolherNoDialogo(final File ficheiro) {
        quandoAparecer(c -> c instanceof JFileChooser, c -> {
            JFileChooser escolha = (JFileChooser) c;
            if (ficheiro == null) {
                escolha.cancelSelection();
            } else {
                escolha.setSelectedFile(ficheiro);
                escolha.approveSelection();
            }
        });
    }

    public static void fecharJanelas() throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                for (Window w : Window.getWindows()) {
                    w.dispose();
                }
            }
        });
    }
}
