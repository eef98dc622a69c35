package Interface;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.Calendar;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

/**
 * This is the program entry point. It reads or creates CrFontGrImg.ini, asks for start-up settings
 * when needed, and also holds the help and about dialogs used by the interface.
 */
public class Inicio {
// INICIALIZAÇÕES E DECLARAÇÕES GERAIS DO PROGRAMA

    public static String versao_actual = "Criar Fonte e Gerar Imagem - CrFontGrImg v1.2a - Março de 2014";
    public static String data = "19 de Março de 2014";
    public static String autor = "Rui Tavares Mendes";
    public static String email = "rtmendes@correio.example";
    public static String versaoJavaDeDesenvolvimento = "Java(TM) SE Runtime Environment v1.6.0_21";
    /**
     * 0 keeps the default Java look, 1 uses the system look. It is set both by the dialog and by
     * main before the frame is built.
     */
    public static int estilo = 0;
    /**
     * These are the window size in pixels, used whenever the window does not start maximized.
     */
    public static int janela_lar = 900;
    public static int janela_alt = 700;
    /**
     * Indices: [0] start maximized, [1] window style (0 = Java look, 1 = system look), [2] write
     * CrFontGrImg.ini. Values are the strings "0" or "1", filled only by personalizarPrograma.
     */
    public static String[] defenicoes = new String[3];
    public static String[] defenicoes_ = new String[3];
    /**
     * main polls this flag and waits while it is 0; SplahScreen sets it from the Swing timer's
     * thread, so it is volatile.
     */
    public static volatile int SplahScreenTerminada = 0;
    public static int dia, mes, ano, hora, min, seg, mseg;
    public static String[] meses_do_ano = {"Janeiro", "Fevereiro", "Março", "Abril", "Maio", "Junho", "Julho",
        "Agosto", "Setembro", "Outubro", "Novembro", "Dezembro"};

    /**
     * Either path ends with a main frame shown after the splash screen, unless reading the ini
     * fails with an IOException: that is caught inside the existing-file branch and shown in a
     * message.
     */
    public static void main(String[] args) throws IOException {

        // -------------------------------------------------------------------------------------------------------------------
        // PRINCIPAIS COMPONENTES DO PROGRAMA BASEADOS NA INFORMAÇÃO CONTIDA EM "CrFontGrImg.ini"

        // ----------------------------------------------------------------------------------------
        // PARTE DO SPLASH SCREEN

        // INICIALIZADORES E DECLARAÇÕES PARA EFEITOS DO SPLASH SCREEN
        Calendar CalendarOBJ = Calendar.getInstance();
        dia = CalendarOBJ.get(Calendar.DAY_OF_MONTH);  //O Dia do mes
        // Calendar.MONTH is zero-based, which matches its use as an index into meses_do_ano. For
        // example, 2 gives "Março".
        mes = CalendarOBJ.get(Calendar.MONTH);  //O mes
        ano = CalendarOBJ.get(Calendar.YEAR);   //O ANO
        // Calendar.HOUR is the 12-hour field, 0 to 11, so the timestamp written to the file has no
        // AM/PM.
        hora = CalendarOBJ.get(Calendar.HOUR);     //A Hora
        min = CalendarOBJ.get(Calendar.MINUTE);      //Minutos
        seg = CalendarOBJ.get(Calendar.SECOND);      //segundos
        mseg = CalendarOBJ.get(Calendar.MILLISECOND); //milisegundos

        // INICIALIZADOR DO SPLASH SCREEN
        SplahScreen SplahScreenOBJ = new SplahScreen();

        // ----------------------------------------------------------------------------------------
        // PARTE DO ECRÃ DO PROGRAMA

        // DECLARAÇÃO DA EXISTENCIA DE UM FICHEIRO DE INICIALIZAÇÃO...
        String fich_pasta_actual = new File(".").getCanonicalPath() + File.separator + "CrFontGrImg.ini";
        File ficheiro = new File(fich_pasta_actual);
        // An existing file whose content does not validate still leads to the settings dialog, and
        // the file is rewritten afterwards.
        if (ficheiro.exists()) { // --------------------- <-----------------------

            // SE UM FICHEIRO DE INICIALIZAÇÃO FOR DETETADO...
            try {
                // LEITURA DE CONFIGURAÇÕES CONTIDAS NO FICHEIRO DE INICIALIZAÇÃO
                // SE A VERSÃO DESTE FICHEIRO SERA IGUAL A VERSÃO ACTUAL DO PROGRAMA... .. .

                BufferedReader buff_de_Leitura = new BufferedReader(new InputStreamReader(new FileInputStream(ficheiro), "UTF-8"));
                // The first line must read "# " plus versao_actual exactly. A file written by any
                // other version fails the check below, so the dialog is shown again and the file
                // is overwritten.
                String titulo = buff_de_Leitura.readLine();
                buff_de_Leitura.readLine();
                buff_de_Leitura.readLine();
                buff_de_Leitura.readLine();
                // The prefix "maximizado=" is 11 characters and "estilo=" is 7, so these
                // substrings keep only the value after the '='. The layout is the one written
                // below: title, two comment lines, the separator, then maximizado and estilo. A
                // missing or too short line gives an empty value, which fails the check below.
                String max = buff_de_Leitura.readLine();
                String estilo_ = buff_de_Leitura.readLine();
                buff_de_Leitura.close();
                max = (max == null || max.length() < 11) ? "" : max.substring(11);
                estilo_ = (estilo_ == null || estilo_.length() < 7) ? "" : estilo_.substring(7);

                // INICIALIZADOR PARA UMA JANELA BASEADA NOS LIMITES... .. .
                InterfacePrincipal InterfaceOBJ = new InterfacePrincipal();
                InterfaceOBJ.setTitle(versao_actual);

                // CONFIGURAÇÕES DAS JANELAS DE EXECUÇÕES... .. .
                if (("# " + versao_actual).equals(titulo) && (max.equals("0") || max.equals("1")) && (estilo_.equals("0") || estilo_.equals("1"))) {

                    //JANELA MAXIMIZADA SE TUDO BEM... .. . CASO CONTRARIO... ESTA SERA EXIBIDA DE ACORDO COM AS DIMENSÕES DEFINIDAS

                    if (max.equals("1")) {
                        InterfaceOBJ.setExtendedState(JFrame.MAXIMIZED_BOTH);
                    } else {
                        // The platform picks the position, and the size falls back to janela_lar
                        // by janela_alt (900 by 700).
                        InterfaceOBJ.setLocationByPlatform(true);
                        InterfaceOBJ.setSize(new Dimension(janela_lar, janela_alt));
                    }

                    if (estilo_.equals("0")) {
                        estilo = 0;
                        // SPLASH SCREEN ACTIVADO
                        SplahScreenOBJ.initUI();
                        // The main thread spins here until SplahScreenTerminada is no longer 0.
                        // The main frame becomes visible only after that.
                        while (SplahScreenTerminada == 0) {
                            if (SplahScreenTerminada == 1) {
                                break;
                            }
                        }
                        InterfaceOBJ.setVisible(true);
                    } else {
                        try {
                            // The system look and feel is installed before InterfaceOBJb is built,
                            // because Swing components pick up their look when they are created.
                            // In this branch only InterfaceOBJb is shown.
                            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
                        } catch (UnsupportedLookAndFeelException ex) {
                            System.err.println("\"LookAndFeel\" NÃO SUPORTADO... .. . !!\n" + ex);
                        } catch (IllegalAccessException ex) {
                            System.err.println("\"LookAndFeel\" NÃO ACESSÍVEL... .. . !!\n" + ex);
                        } catch (InstantiationException ex) {
                            System.err.println("\"LookAndFeel\" ERRO DE INSTANCIAMENTO... .. . !!\n" + ex);
                        } catch (ClassNotFoundException ex) {
                            System.err.println("\"LookAndFeel\" CLASS NÃO ENCONTRADA... .. . !!\n" + ex);
                        }

                        //INTERFACE CONSTRUIDA.
                        estilo = 1;
                        // A second frame is built here so that it is created after the
                        // look-and-feel change above.
                        InterfacePrincipal InterfaceOBJb = new InterfacePrincipal();
                        InterfaceOBJb.setTitle(versao_actual);

                        if (max.equals("1")) {
                            InterfaceOBJb.setExtendedState(JFrame.MAXIMIZED_BOTH);
                        } else {
                            InterfaceOBJb.setLocationByPlatform(true);
                            InterfaceOBJb.setSize(new Dimension(janela_lar, janela_alt));
                        }

                        // SPLASH SCREEN ACTIVADO
                        SplahScreenOBJ.initUI();
                        while (SplahScreenTerminada == 0) {
                            if (SplahScreenTerminada == 1) {
                                break;
                            }
                        }
                        InterfaceOBJb.setVisible(true);
                    }

                } else { // SE NÃO... ... .. .

                    // INVOCAÇÃO DA SUBROTINA DE VERIFICAÇÃO PARA CONFIGURAR OS ATRIBUTOS INICIALIZADORES DO PROGRAMA
                    String valores = personalizarPrograma();
                    // defenicoes_[0] is maximized, [1] is style, [2] is whether to write the ini.
                    // All are "0" or "1".
                    defenicoes_ = valores.split("\n");

                    if (defenicoes_[0].equals("1")) {
                        //JANELA MAXIMIZADA SE TUDO BEM... .. . CASO CONTRARIO... ESTA SERA EXIBIDA DE ACORDO COM AS DIMENSÕES DEFINIDAS
                        InterfaceOBJ.setExtendedState(JFrame.MAXIMIZED_BOTH);
                    } else {
                        InterfaceOBJ.setLocationByPlatform(true);
                        InterfaceOBJ.setSize(new Dimension(janela_lar, janela_alt));
                    }

                    if (defenicoes_[1].equals("0")) {
                        estilo = 0;
                        // SPLASH SCREEN ACTIVADO
                        SplahScreenOBJ.initUI();
                        while (SplahScreenTerminada == 0) {
                            if (SplahScreenTerminada == 1) {
                                break;
                            }
                        }
                        InterfaceOBJ.setVisible(true);
                    } else {
                        try {
                            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
                        } catch (UnsupportedLookAndFeelException ex) {
                            System.err.println("\"LookAndFeel\" NÃO SUPORTADO... .. . !!\n" + ex);
                        } catch (IllegalAccessException ex) {
                            System.err.println("\"LookAndFeel\" NÃO ACESSÍVEL... .. . !!\n" + ex);
                        } catch (InstantiationException ex) {
                            System.err.println("\"LookAndFeel\" ERRO DE INSTANCIAMENTO... .. . !!\n" + ex);
                        } catch (ClassNotFoundException ex) {
                            System.err.println("\"LookAndFeel\" CLASS NÃO ENCONTRADA... .. . !!\n" + ex);
                        }

                        //INTERFACE CONSTRUIDA.
                        estilo = 1;
                        InterfacePrincipal InterfaceOBJb = new InterfacePrincipal();
                        InterfaceOBJb.setTitle(versao_actual);

                        if (defenicoes_[0].equals("1")) {
                            InterfaceOBJb.setExtendedState(JFrame.MAXIMIZED_BOTH);
                        } else {
                            InterfaceOBJb.setLocationByPlatform(true);
                            InterfaceOBJb.setSize(new Dimension(janela_lar, janela_alt));
                        }
                        // SPLASH SCREEN ACTIVADO
                        SplahScreenOBJ.initUI();
                        while (SplahScreenTerminada == 0) {
                            if (SplahScreenTerminada == 1) {
                                break;
                            }
                        }
                        InterfaceOBJb.setVisible(true);
                    }

                    //PROCEDIMENTO FINAL DE ESCRITA DO FICHEIRO...
                    //criando ficheiro com o escritor...<Escrita de resultados> e... <Novo ficheiro>
                    ficheiro.createNewFile(); // criando ficheiro
                    // In this branch the file is rewritten whatever the user chose for
                    // defenicoes_[2]. Only the branch with no file honours that checkbox.
                    try {
                        // The encoding is UTF-8 to match the reader above, since the title and
                        // comment lines contain accented characters. Closing buff_de_escrita also
                        // closes the PrintWriter it wraps.
                        PrintWriter fich_de_saida = new PrintWriter(new File(fich_pasta_actual), "UTF-8");
                        PrintWriter buff_de_escrita = new PrintWriter(fich_de_saida);
                        buff_de_escrita.println("# " + versao_actual);
                        buff_de_escrita.println("# Ficheiro de configurações de inicio");
                        // Fields are printed without padding. For example, 5 minutes and 7 seconds
                        // appear as ":5:7:", not ":05:07:".
                        buff_de_escrita.println("# " + dia + " de " + meses_do_ano[mes] + " de " + ano + " [" + hora + ":" + min + ":" + seg + ":" + mseg + "]");
                        buff_de_escrita.println("################################################################");
                        buff_de_escrita.println("maximizado=" + defenicoes_[0]);
                        buff_de_escrita.println("estilo=" + defenicoes_[1]);
                        buff_de_escrita.close();
                    } catch (IOException e) {
                        System.out.println("ERRO de escrita de texto no ficheiro externo: \n" + e);
                    }
                }

            } catch (IOException e) {
                System.out.println("ERRO de leitura do ficheiro de inicialização: \n" + e);
                JOptionPane.showMessageDialog(null, "ERRO de leitura do ficheiro de inicialização:\n" + fich_pasta_actual + "\n\n" + e + "\n\n", versao_actual, JOptionPane.PLAIN_MESSAGE);
            }

        } else { // <--------------------------------- <-----------------------

            // INVOCAÇÃO DA SUBROTINA DE VERIFICAÇÃO PARA CONFIGURAR OS ATRIBUTOS INICIALIZADORES DO PROGRAMA
            String valores = personalizarPrograma();
            defenicoes_ = valores.split("\n");

            // INICIALIZADOR PARA UMA JANELA BASEADA NOS LIMITES... .. .
            InterfacePrincipal InterfaceOBJ = new InterfacePrincipal();
            InterfaceOBJ.setTitle(versao_actual);

            if (defenicoes_[0].equals("1")) {
                //JANELA MAXIMIZADA SE TUDO BEM... .. . CASO CONTRARIO... ESTA SERA EXIBIDA DE ACORDO COM AS DIMENSÕES DEFINIDAS
                InterfaceOBJ.setExtendedState(JFrame.MAXIMIZED_BOTH);
            } else {
                InterfaceOBJ.setLocationByPlatform(true);
                InterfaceOBJ.setSize(new Dimension(janela_lar, janela_alt));
            }

            if (defenicoes_[1].equals("0")) {
                estilo = 0;
                // SPLASH SCREEN ACTIVADO
                SplahScreenOBJ.initUI();
                while (SplahScreenTerminada == 0) {
                    if (SplahScreenTerminada == 1) {
                        break;
                    }
                }
                InterfaceOBJ.setVisible(true);
            } else {
                try {
                    UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
                } catch (UnsupportedLookAndFeelException ex) {
                    System.err.println("\"LookAndFeel\" NÃO SUPORTADO... .. . !!\n" + ex);
                } catch (IllegalAccessException ex) {
                    System.err.println("\"LookAndFeel\" NÃO ACESSÍVEL... .. . !!\n" + ex);
                } catch (InstantiationException ex) {
                    System.err.println("\"LookAndFeel\" ERRO DE INSTANCIAMENTO... .. . !!\n" + ex);
                } catch (ClassNotFoundException ex) {
                    System.err.println("\"LookAndFeel\" CLASS NÃO ENCONTRADA... .. . !!\n" + ex);
                }

                //INTERFACE CONSTRUIDA.
                estilo = 1;
                InterfacePrincipal InterfaceOBJb = new InterfacePrincipal();
                InterfaceOBJb.setTitle(versao_actual);

                if (defenicoes_[0].equals("1")) {
                    InterfaceOBJb.setExtendedState(JFrame.MAXIMIZED_BOTH);
                } else {
                    InterfaceOBJb.setLocationByPlatform(true);
                    InterfaceOBJb.setSize(new Dimension(janela_lar, janela_alt));
                }
                // SPLASH SCREEN ACTIVADO
                SplahScreenOBJ.initUI();
                while (SplahScreenTerminada == 0) {
                    if (SplahScreenTerminada == 1) {
                        break;
                    }
                }
                InterfaceOBJb.setVisible(true);
            }

            //PROCEDIMENTO FINAL DE ESCRITA DO FICHEIRO... - DEPENDENTE DO VEREDITO DO USUÁRIO
            if (defenicoes_[2].equals("1")) {
                //criando ficheiro com o escritor...<Escrita de resultados> e... <Novo ficheiro>
                ficheiro.createNewFile(); // criando ficheiro
                try {
                    PrintWriter fich_de_saida = new PrintWriter(new File(fich_pasta_actual), "UTF-8");
                    PrintWriter buff_de_escrita = new PrintWriter(fich_de_saida);
                    buff_de_escrita.println("# " + versao_actual);
                    buff_de_escrita.println("# Ficheiro de configurações de inicio");
                    buff_de_escrita.println("# " + dia + " de " + meses_do_ano[mes] + " de " + ano + " [" + hora + ":" + min + ":" + seg + ":" + mseg + "]");
                    buff_de_escrita.println("################################################################");
                    buff_de_escrita.println("maximizado=" + defenicoes_[0]);
                    buff_de_escrita.println("estilo=" + defenicoes_[1]);

                    buff_de_escrita.close();
                } catch (IOException e) {
                    System.out.println("ERRO de escrita de texto no ficheiro externo: \n" + e);
                }
            }

            // CRIADO FICHEIRO[CrFontGrImg.ini] PROCESSADO E GERA UMA NOVA INTERFACE UTILIZÁVEL.
        }

    }
// ACABOU OS MAIN() FAZENDO AS INICIALIZÇÕES NECESSÁRIAS

// ----------------------------------------------------------------------------------------------------------------------

// SUBROTINAS AUXILIÁRES

    // INICIO DA SUBROTINA DE PERSONALIZAÇÃO DO PROGRAMA - invocado no método main(String[]args)
    public static String personalizarPrograma() {

        JCheckBox chqbox = new JCheckBox("  Iniciar programa maximizado");
        chqbox.setSelected(true);
        JCheckBox chqbox_ini = new JCheckBox("  Sim, pretendo iniciar sempre com estas defenições.");
        chqbox_ini.setSelected(true);
        JComboBox cmbobx = new JComboBox();

        // Both strings are shown as choices in the combo box. The first stands for the system
        // look, the second for the Java runtime's own look.
        String so = System.getProperty("os.name") + " v." + System.getProperty("os.version") + " " + System.getProperty("os.arch");
        String jv = System.getProperty("java.runtime.name") + " v." + System.getProperty("java.version");

        cmbobx.addItem(so);
        cmbobx.addItem(jv);

        // Strings in the message array are shown as text lines and the components are shown as
        // they are, so the "\n" entries act as vertical spacing.
        Object[] objectos = new Object[]{"\n\n", chqbox, "\n", chqbox_ini, "         (Gera um ficheiro de inicialização \"CrFontGrImg.ini\")\n\n\n\nSelecionar o Aspecto das janelas do Programa...\n",
            cmbobx, "\n\n\n"};
        Object[] butoes = new Object[]{"Continuar", "Cancelar"};
        // With a custom button array, showOptionDialog returns the index of the chosen button, so
        // 0 (OK_OPTION) means "Continuar". Cancelar is preselected as the default.
        int resp = JOptionPane.showOptionDialog(null, objectos, "Aspecto das janelas do Programa...",
                JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE, null, butoes, butoes[1]);

        // Any result other than "Continuar", including closing the window (-1), ends the program,
        // so the caller never receives unset values.
        if (resp == JOptionPane.OK_OPTION) {
            if (chqbox.isSelected()) {
                defenicoes[0] = "1";
            } else {
                defenicoes[0] = "0";
            }
            // Choosing the runtime entry jv gives style "0"; choosing the operating-system entry
            // gives style "1".
            if (cmbobx.getSelectedItem().equals(jv)) {
                estilo = 0;
                defenicoes[1] = "0";
            } else {
                estilo = 1;
                defenicoes[1] = "1";
            }
            if (chqbox_ini.isSelected()) {
                defenicoes[2] = "1";
            } else {
                defenicoes[2] = "0";
            }

        } else if (resp == JOptionPane.CLOSED_OPTION) {
            System.exit(0);
        } else if (resp == JOptionPane.CANCEL_OPTION) {
            System.exit(0);
        } else {
            System.exit(0);
        }
        //AO RETORNO DO VALOR
        return defenicoes[0] + "\n" + defenicoes[1] + "\n" + defenicoes[2];
    }

    // INICIO DA SUBROTINA SOBRE A VERSÃO ACTUAL DESTE PROGRAMA
    public void sobreEstaVersao() {
// Manipulação e Montagem do elemento de daialogo...
        final JDialog janela = new JDialog((Frame) null);
        janela.setModal(false);
        janela.setUndecorated(true);
        // The image must be on the classpath at this exact path, spelling included, or the icon
        // cannot be built.
        JLabel fundo = new JLabel(new ImageIcon(getClass().getResource("/Imagens/SpalshScreen.png")));
        fundo.setLayout(new BorderLayout());
        // Only mouseClicked acts, since MouseListener requires all five methods.
        fundo.addMouseListener(new MouseListener() {

            @Override
            public void mouseClicked(MouseEvent e) {
                janela.dispose();
            }

            @Override
            public void mousePressed(MouseEvent e) {
            }

            @Override
            public void mouseReleased(MouseEvent e) {
            }

            @Override
            public void mouseEntered(MouseEvent e) {
            }

            @Override
            public void mouseExited(MouseEvent e) {
            }
        });

        janela.add(fundo);
        JLabel texto = new JLabel("<html><br>" + "Sobre esta versão:"
                + "<br>- Adicionada a pasta de documentação \"Docs\"."
                + "<br>- Adicionada opção de gerar ou não um ficheiro \"CrFontGrImg.ini\"."
                + "<br>- Adicionado suporte a Importação/Exportação dos formatos:"
                + "<br>\".BMP\", \".PNG\", \".GIF\", \".JPG\" e \".JPEG\"."
                + "<br>- Adicionados novos menus."
                + "<br>- Adicionadas ferramentas de consulta de píxel/Bloco."
                + "<br>- E Muitas outras Coisas..."
                + "<br>" + "</html>");
        texto.setForeground(Color.BLACK);
        // The empty border insets the text 100 pixels top and bottom and 50 pixels left and right,
        // so it sits inside the image.
        texto.setBorder(BorderFactory.createEmptyBorder(100, 50, 100, 50));
        fundo.add(texto);

        // pack sizes the dialog to the image label before centring it on screen.
        janela.pack();
        janela.setLocationRelativeTo(null);
        janela.setVisible(true);

    }
    // FIM DA SUBROTINA SOBRE A VERSÃO ACTUAL DESTE PROGRAMA

    // INICIO DA SUBROTINA DE INFORMAÇÕES SOBRE A VERSÃO DE DESENVOLVIMENTO E UTILIZADA
    public void versaoRecomendada() {
// Manipulação e Montagem do elemento de daialogo...
        final JDialog janela = new JDialog((Frame) null);
        janela.setModal(false);
        janela.setUndecorated(true);
        JLabel fundo = new JLabel(new ImageIcon(getClass().getResource("/Imagens/SpalshScreen.png")));
        fundo.setLayout(new BorderLayout());
        fundo.addMouseListener(new MouseListener() {

            @Override
            public void mouseClicked(MouseEvent e) {
                janela.dispose();
            }

            @Override
            public void mousePressed(MouseEvent e) {
            }

            @Override
            public void mouseReleased(MouseEvent e) {
            }

            @Override
            public void mouseEntered(MouseEvent e) {
            }

            @Override
            public void mouseExited(MouseEvent e) {
            }
        });

        janela.add(fundo);
        JLabel texto = new JLabel("<html>" + "Versão de Desenvolvimento:" + "<br>" + versaoJavaDeDesenvolvimento
                + "<br>" + "<br>" + "Versão Recomendada:" + "<br>" + versaoJavaDeDesenvolvimento + " e/ou Superior" + "<br>" + "<br>"
                + "Versão instalada:" + "<br>" + System.getProperty("java.runtime.name") + " v." + System.getProperty("java.version") + "</html>");
        texto.setForeground(Color.BLACK);
        texto.setBorder(BorderFactory.createEmptyBorder(100, 50, 100, 50));
        fundo.add(texto);

        janela.pack();
        janela.setLocationRelativeTo(null);
        janela.setVisible(true);

    }
    // FIM DA SUBROTINA DE INFORMAÇÕES SOBRE A VERSÃO DE DESENVOLVIMENTO E UTILIZADA

    // INICIO DA SUBROTINA DE APRESENTAÇÃO DE ATALHOS DO TECLADO PARA UTILIZAÇÃO DAS CONTROLOS EXISTENTES
    public void atalhosInterfacePrincipal() {
        JLabel texto = new JLabel();
        texto.setText("<html>" + "<br>"
                + "Ajuda:"
                + "<br>CTRL + a/A - Consulta Lista de atalhos abaixo."
                + "<br>"
                + "<br>Abrir:"
                + "<br>CTRL + I - Abre uma imagem de fonte."
                + "<br>CTRL + F - Abre um ficheiro de Fonte."
                + "<br>CTRL + T - Abre um ficheiro de Texto para testes."
                + "<br>CTRL + Alt + S - Encerra todo o programa."
                + "<br>"
                + "<br>Editar:"
                + "<br>CTRL + SHIFT + F - Editar Fonte."
                + "<br>CTRL + SHIFT + T - Editar Texto."
                + "<br>"
                + "<br>Pré-Visualizar:"
                + "<br>SHIFT + F - Inicia uma janela de pré-visualização da Fonte."
                + "<br>SHIFT + I - Inicia uma janela de pré-visualização da Imagem."
                + "<br>"
                + "<br>Guardar:"
                + "<br>CTRL + ALT + F - Guarda as alterações efectuadas num ficheiro de Fonte."
                + "<br>CTRL + ALT + T - Guarda as alterações efectuadas num ficheiro de Texto."
                + "<br>"
                + "<br>" + "</html>");
        JScrollPane painelScroll = new JScrollPane(texto);
        painelScroll.setWheelScrollingEnabled(true);
        painelScroll.setBorder(null);
        painelScroll.setPreferredSize(new Dimension(300, 400));
        Object[] objectos = new Object[]{painelScroll};
        Object[] butao = new Object[]{"Fechar"};
        // The single-entry button array replaces the YES_NO buttons, so only "Fechar" appears. The
        // returned index is not used.
        JOptionPane.showOptionDialog(null, objectos, "Atalhos Disponíveis nesta interface...",
                JOptionPane.YES_NO_OPTION, JOptionPane.PLAIN_MESSAGE, null, butao, null);
    }
    // FIM DA SUBROTINA DE APRESENTAÇÃO DE ATALHOS DO TECLADO PARA UTILIZAÇÃO DAS CONTROLOS EXISTENTES

    // INICIO DA SUBROTINA DE APRESENTAÇÃO DE ATALHOS DO TECLADO PARA UTILIZAÇÃO DAS CONTROLOS EXISTENTES
    public void atalhosPreVisualizador() {
        JLabel texto = new JLabel();
        texto.setText("<html>" + "<br>"
                + "Inicio:"
                + "<br>ESC - Fecha a actual janela de pré-visualização."
                + "<br>CTRL + Alt + S - Encerra todo o programa."
                + "<br>"
                + "<br>Imagem:"
                + "<br>F5 - Actualiza a tela de imagem."
                + "<br>F6 - Remove blocos ou píxeis selecionados."
                + "<br>"
                + "<br>Redimensionar:"
                + "<br>CTRL + Roda do Rato-Tráz - Adiciona dimensão de um Bloco ás dimensões da Imagem em Altura e Largura."
                + "<br>CTRL + Roda do Rato-Frente - Subtrai a dimensão de um Bloco ás dimensões da Imagem em Altura e Largura."
                + "<br>CTRL + Baixo - Adiciona a dimensão de um Bloco ás dimensões da Imagem em Altura."
                + "<br>CTRL + Cima - Subtrai a dimensão de um Bloco ás dimensões da Imagem em Altura."
                + "<br>CTRL + Dir - Adiciona a dimensão de um Bloco ás dimensões da Imagem em Largura."
                + "<br>CTRL + Esq - Subtrai a dimensão de um Bloco ás dimensões da Imagem em Largura."
                + "<br>"
                + "<br>Zoom:"
                + "<br>Alt + Roda do Rato-Tráz - Aumenta a dimensão da imagem 1x em Altura e Largura."
                + "<br>Alt + Roda do Rato-Frente - Diminui a dimensão da imagem 1x em Altura e Largura."
                + "<br>Alt + Baixo - Aumenta a dimensão da imagem 1x em Altura."
                + "<br>Alt + Cima - Diminui a dimensão da imagem 1x em Altura."
                + "<br>Alt + Dir - Aumenta a dimensão da imagem 1x em Largura."
                + "<br>Alt + Esq - Diminui a dimensão da imagem 1x em Largura."
                + "<br>"
                + "<br>Ferramentas:"
                + "<br>F1 - Seleciona a Ferramenta de Píxel."
                + "<br>F2 - Seleciona a Ferramenta de Bloco."
                + "<br>F12 - Remove qualquer Ferramenta préviamente selecionada."
                + "<br>"
                + "<br>Atalhos:"
                + "<br>a/A - Consulta Lista de atalhos acima."
                + "<br>"
                + "<br>" + "</html>");
        JScrollPane painelScroll = new JScrollPane(texto);
        painelScroll.setWheelScrollingEnabled(true);
        painelScroll.setBorder(null);
        painelScroll.setPreferredSize(new Dimension(400, 450));
        Object[] objectos = new Object[]{painelScroll};
        Object[] butao = new Object[]{"Fechar"};
        JOptionPane.showOptionDialog(null, objectos, "Atalhos Disponíveis nesta interface...",
                JOptionPane.YES_NO_OPTION, JOptionPane.PLAIN_MESSAGE, null, butao, null);
    }
    // FIM DA SUBROTINA DE APRESENTAÇÃO DE ATALHOS DO TECLADO PARA UTILIZAÇÃO DAS CONTROLOS EXISTENTES
// ACABA DE CRIAR AS SUBROTINAS AUXILIÁRES
}
