package Interface;

import EvmeVik.FonteImageLoader;

import java.awt.BorderLayout;
import java.awt.CheckboxMenuItem;
import java.awt.Dimension;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Janela principal do programa: abre a imagem de fonte, o ficheiro de fonte e o texto de testes,
 * edita-os e guarda-os, e inicia as janelas de pré-visualização (ThreadJanelasCanvas). O
 * construtor não mostra a janela nem lê ficheiros, pois JFrameCanvas cria uma para as exportações.
 */
public class InterfacePrincipal extends JFrame
{
    //objectos:
    public Inicio InicioOBJ=new Inicio();
    public MenuBar barra_de_menu=new MenuBar();
    public JTabbedPane separadores=new JTabbedPane();
    public JLabel imagem_de_fonte=new JLabel();
    /**
     * These two areas hold the whole font and test text: saving, previewing and the image header
     * update all read their current contents, so edits applied through editar take effect
     * everywhere.
     */
    public JTextArea texto_fonte=new JTextArea(),texto_teste=new JTextArea();
    /**
     * Read only when preVisualizar runs, so toggling it affects the next preview window, not one
     * already open.
     */
    public CheckboxMenuItem pre_visualizar_espaco=new CheckboxMenuItem("Imprimir o Caractere Espaço");

    //construtor:
    public InterfacePrincipal()
    {
        //menu e seus submenus:
        Menu menu_abrir=new Menu("Abrir");
        // The bracketed shortcuts in these labels are only text; the keys themselves are mapped in
        // the KeyAdapter below, so a label and its key mapping must be changed together.
        MenuItem abrir_imagem=new MenuItem("Imagem de Fonte [Ctrl + I]");
        MenuItem abrir_fonte=new MenuItem("Ficheiro de Fonte [Ctrl + F]");
        MenuItem abrir_texto=new MenuItem("Ficheiro de Texto [Ctrl + T]");
        MenuItem abrir_fechar_p=new MenuItem("Encerrar Todo o Programa [Ctrl + Alt + S]");
        menu_abrir.add(abrir_imagem);
        menu_abrir.add(abrir_fonte);
        menu_abrir.add(abrir_texto);
        menu_abrir.addSeparator();
        menu_abrir.add(abrir_fechar_p);

        Menu menu_editar=new Menu("Editar");
        MenuItem editar_fonte=new MenuItem("Fonte [Ctrl + Shift + F]");
        MenuItem editar_texto=new MenuItem("Texto [Ctrl + Shift + T]");
        MenuItem editar_tipo_de_letra=new MenuItem("Tipo de Letra");
        menu_editar.add(editar_fonte);
        menu_editar.add(editar_texto);
        menu_editar.addSeparator();
        menu_editar.add(editar_tipo_de_letra);

        Menu menu_pre_visualizar=new Menu("Pré-Visualizar");
        MenuItem pre_visualizar_fonte=new MenuItem("Fonte [Shift + F]");
        MenuItem pre_visualizar_imagem=new MenuItem("Imagem [Shift + I]");
        menu_pre_visualizar.add(pre_visualizar_fonte);
        menu_pre_visualizar.add(pre_visualizar_imagem);
        menu_pre_visualizar.addSeparator();
        menu_pre_visualizar.add(pre_visualizar_espaco);

        Menu menu_guardar=new Menu("Guardar");
        MenuItem guardar_fonte=new MenuItem("Fonte [Ctrl + Alt + F]");
        MenuItem guardar_texto=new MenuItem("Texto [Ctrl + Alt + T]");
        menu_guardar.add(guardar_fonte);
        menu_guardar.add(guardar_texto);

        Menu menu_atalhos=new Menu("Atalhos");
        MenuItem atalhos=new MenuItem("Lista de Atalhos [Ctrl + A]");
        menu_atalhos.add(atalhos);

        Menu menu_sobre=new Menu("Sobre");
        MenuItem sobre_esta_versao=new MenuItem("Sobre esta versão");
        MenuItem sobre_java_recom=new MenuItem("Versão Java Recomendada");
        menu_sobre.add(sobre_esta_versao);
        menu_sobre.addSeparator();
        menu_sobre.add(sobre_java_recom);

        barra_de_menu.add(menu_abrir);
        barra_de_menu.add(menu_editar);
        barra_de_menu.add(menu_pre_visualizar);
        barra_de_menu.add(menu_guardar);
        barra_de_menu.add(menu_atalhos);
        barra_de_menu.add(menu_sobre);

        //grupo de escuta do menu:
        abrir_imagem.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                abrirImagemDeFonte();
            }
        });
        abrir_fonte.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // The last argument is the tab index shown after loading: 1 is "Fonte" and 2 is
                // "Texto", following the addTab order further down.
                abrirFicheiro(texto_fonte,"A Abrir Ficheiro de Fonte",1);
            }
        });
        abrir_texto.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                abrirFicheiro(texto_teste,"A Abrir Ficheiro de Texto",2);
            }
        });
        abrir_fechar_p.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                encerrarPrograma();
            }
        });
        editar_fonte.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                editar(texto_fonte,"A Editar a Fonte...");
            }
        });
        editar_texto.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                editar(texto_teste,"A Editar o Texto...");
            }
        });
        editar_tipo_de_letra.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                tipoDeLetra();
            }
        });
        pre_visualizar_fonte.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // "pvf" previews the font grid alone; "pvi" also appends the test text and a TCARS
                // count (see preVisualizar).
                preVisualizar("pvf");
            }
        });
        pre_visualizar_imagem.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                preVisualizar("pvi");
            }
        });
        guardar_fonte.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                guardarFicheiro(texto_fonte,"A Guardar Ficheiro de Fonte");
            }
        });
        guardar_texto.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                guardarFicheiro(texto_teste,"A Guardar Ficheiro de Texto");
            }
        });
        atalhos.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // The shortcut list and the "Sobre" dialogs are delegated to the Inicio instance
                // held in InicioOBJ.
                InicioOBJ.atalhosInterfacePrincipal();
            }
        });
        sobre_esta_versao.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                InicioOBJ.sobreEstaVersao();
            }
        });
        sobre_java_recom.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                InicioOBJ.versaoRecomendada();
            }
        });

        //grupo de escuta da janela:
        addKeyListener(new KeyAdapter()
        {
            public void keyPressed(KeyEvent evt)
            {
                // Cada atalho pede exactamente os seus modificadores: Ctrl + F abre a fonte,
                // Ctrl + Shift + F edita-a, Ctrl + Alt + F guarda-a e Shift + F pré-visualiza-a.
                boolean ctrl=evt.isControlDown(),shift=evt.isShiftDown(),alt=evt.isAltDown();
                int tecla=evt.getKeyCode();

                // The four modifier conditions are mutually exclusive, so at most one branch runs
                // per key press; Ctrl + Shift + Alt, or a key with no modifier, matches none and
                // does nothing.
                if(ctrl && !shift && !alt)
                {
                    switch(tecla)
                    {
                        case KeyEvent.VK_I:
                            abrirImagemDeFonte();
                        break;

                        case KeyEvent.VK_F:
                            abrirFicheiro(texto_fonte,"A Abrir Ficheiro de Fonte",1);
                        break;

                        case KeyEvent.VK_T:
                            abrirFicheiro(texto_teste,"A Abrir Ficheiro de Texto",2);
                        break;

                        case KeyEvent.VK_A:
                            InicioOBJ.atalhosInterfacePrincipal();
                        break;
                    }
                }
                if(ctrl && shift && !alt)
                {
                    switch(tecla)
                    {
                        case KeyEvent.VK_F:
                            editar(texto_fonte,"A Editar a Fonte...");
                        break;

                        case KeyEvent.VK_T:
                            editar(texto_teste,"A Editar o Texto...");
                        break;
                    }
                }
                if(ctrl && alt && !shift)
                {
                    switch(tecla)
                    {
                        case KeyEvent.VK_F:
                            guardarFicheiro(texto_fonte,"A Guardar Ficheiro de Fonte");
                        break;

                        case KeyEvent.VK_T:
                            guardarFicheiro(texto_teste,"A Guardar Ficheiro de Texto");
                        break;

                        // Goes through the same confirmation as the menu item, so Ctrl + Alt + S
                        // never exits without a "Sim".
                        case KeyEvent.VK_S:
                            encerrarPrograma();
                        break;
                    }
                }
                if(shift && !ctrl && !alt)
                {
                    switch(tecla)
                    {
                        case KeyEvent.VK_F:
                            preVisualizar("pvf");
                        break;

                        case KeyEvent.VK_I:
                            preVisualizar("pvi");
                        break;
                    }
                }
            }
        });

        //--------------------------------------------------------------------------------------------

        // Separadores e áreas de texto não recebem o foco, para que o KeyAdapter da janela sirva
        // os atalhos onde quer que se tenha clicado.
        imagem_de_fonte.setVerticalAlignment(JLabel.TOP);
        imagem_de_fonte.setHorizontalAlignment(JLabel.LEFT);
        // With editing off, the text changes only through the editar dialog, a file load or
        // abrirImagemDeFonte.
        texto_fonte.setEditable(false);
        texto_fonte.setFocusable(false);
        texto_teste.setEditable(false);
        texto_teste.setFocusable(false);
        separadores.setFocusable(false);
        // The order of these three tabs fixes the indexes 0, 1 and 2 used by setSelectedIndex in
        // abrirImagemDeFonte and abrirFicheiro.
        separadores.addTab("Imagem de Fonte",new JScrollPane(imagem_de_fonte));
        separadores.addTab("Fonte",new JScrollPane(texto_fonte));
        separadores.addTab("Texto",new JScrollPane(texto_teste));

        // Closing the window with its title-bar button ends the program at once, without the
        // confirmation that encerrarPrograma asks for.
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setMenuBar(barra_de_menu);
        add(separadores,BorderLayout.CENTER);
    }

    //metodos:
    /**
     * Janela de escolha de ficheiro com um só filtro de extensão. Devolve o caminho escolhido se o
     * nome acabar em "." + extensao, invalido se não acabar, e cancelado se a janela for
     * cancelada ou fechada.
     */
    public String abrirFich(String titulo,String butao,String descricao,String extensao,String cancelado,String invalido)
    {
        JFileChooser escolha=new JFileChooser();
        escolha.setDialogTitle(titulo);
        escolha.setFileFilter(new FileNameExtensionFilter(descricao,extensao));

        // Cancel, closing the dialog and a chooser error all give something other than
        // APPROVE_OPTION, and all return the cancelado value.
        if(escolha.showDialog(this,butao)!=JFileChooser.APPROVE_OPTION)
        {
            return cancelado;
        }
        String caminho=escolha.getSelectedFile().getPath();
        // The extension filter only narrows the listing; a typed name can bypass it, hence this
        // check. It is case-sensitive on the whole path: with extensao "png", "fonte.PNG" gives
        // invalido.
        if(caminho.endsWith("."+extensao))
        {
            return caminho;
        }
        return invalido;
    }

    /**
     * Chama abrirFich e avisa de uma extensão errada. Devolve o caminho válido, ou null.
     */
    public String escolherFicheiro(String titulo,String butao,String descricao,String extensao)
    {
        String caminho=abrirFich(titulo,butao,descricao,extensao,"cancelado","fich_invalido");

        // Only a wrong extension beeps and warns; a cancel returns null silently.
        if(caminho.equals("fich_invalido"))
        {
            Toolkit.getDefaultToolkit().beep();
            System.out.println("\n\nERRO de tipo de ficheiro...!\n\n");
            JOptionPane.showMessageDialog(null,"Tipo de Ficheiro errado...!\n\nCertifique-se de que o ficheiro tem a extensão \"."+extensao+"\".\n\n",titulo+"...",JOptionPane.PLAIN_MESSAGE);
        }
        if(caminho.equals("fich_invalido") || caminho.equals("cancelado"))
        {
            return null;
        }
        return caminho;
    }

    /**
     * Mostra a imagem escolhida e escreve o seu caminho, altura e largura nas linhas 5 a 7 da
     * fonte (FFIMG, FIALT e FILAR). Uma fonte com menos de sete linhas recebe antes as quatro
     * linhas de cabeçalho.
     */
    public void abrirImagemDeFonte()
    {
        // The button labels double as extensions once lowercased, and butoes[1] (PNG) is the
        // highlighted default.
        Object[] butoes=new Object[]{"BMP","PNG","GIF","JPG","JPEG"};
        int resp=JOptionPane.showOptionDialog(this,"\nFormato da imagem de fonte:\n\n","A Abrir Imagem de Fonte...",
                JOptionPane.DEFAULT_OPTION,JOptionPane.PLAIN_MESSAGE,null,butoes,butoes[1]);
        // Closing the dialog returns CLOSED_OPTION (-1), which stops here before indexing butoes.
        if(resp<0)
        {
            return;
        }
        // Each button allows exactly one extension: choosing "JPEG" gives "jpeg", so a ".jpg" file
        // picked under it is rejected by escolherFicheiro.
        String extensao=butoes[resp].toString().toLowerCase();
        String caminho=escolherFicheiro("A Abrir Imagem "+butoes[resp],"Abrir","Formato (."+extensao+")",extensao);
        if(caminho==null)
        {
            return;
        }

        try
        {
            BufferedImage imagem=new FonteImageLoader().loadImage(caminho);
            imagem_de_fonte.setIcon(new ImageIcon(imagem));

            // The -1 limit keeps trailing empty strings, so the line count is exact; an empty area
            // yields one empty line.
            List<String> linhas=new ArrayList<String>(Arrays.asList(texto_fonte.getText().split("\n",-1)));
            if(linhas.size()<7)
            {
                linhas.addAll(0,Arrays.asList("# "+Inicio.versao_actual,"# Ficheiro de Fonte","#",
                        "################################################################"));
            }
            while(linhas.size()<7)
            {
                linhas.add("");
            }
            // Indexes 4 to 6 are the fifth to seventh lines, where the mapping format expects
            // FFIMG, FIALT and FILAR in that order.
            linhas.set(4,"FFIMG: "+caminho);
            linhas.set(5,"FIALT: "+imagem.getHeight());
            linhas.set(6,"FILAR: "+imagem.getWidth());
            texto_fonte.setText(String.join("\n",linhas));
            // Switches to the image tab so the newly loaded icon is visible.
            separadores.setSelectedIndex(0);
        }
        catch(IOException e)
        {
            Toolkit.getDefaultToolkit().beep();
            System.out.println("Erro de leitura da imagem de fonte:\n"+caminho+"\n\n"+e);
            JOptionPane.showMessageDialog(null,"Erro de leitura da imagem de fonte:\n"+caminho+"\n\n"+e+"\n\n","A Abrir Imagem de Fonte...",JOptionPane.PLAIN_MESSAGE);
        }
    }

    /**
     * Lê um ficheiro .txt em UTF-8 para a área de texto e mostra o seu separador.
     */
    public void abrirFicheiro(JTextArea area,String titulo,int separador)
    {
        String caminho=escolherFicheiro(titulo,"Abrir","Ficheiro de Texto (.txt)","txt");
        if(caminho==null)
        {
            return;
        }

        try
        {
            // readAllLines drops line terminators and the lines are rejoined with "\n", so CRLF
            // becomes LF and a final newline is lost. Bytes that are not valid UTF-8 throw a
            // MalformedInputException, an IOException, which lands in the catch below.
            area.setText(String.join("\n",Files.readAllLines(Paths.get(caminho),StandardCharsets.UTF_8)));
            // Without this the caret would sit at the end of the inserted text and the scroll pane
            // would open at the bottom.
            area.setCaretPosition(0);
            separadores.setSelectedIndex(separador);
        }
        catch(IOException e)
        {
            Toolkit.getDefaultToolkit().beep();
            System.out.println("ERRO ao tentar ler o ficheiro:\n"+caminho+"\n"+e);
            JOptionPane.showMessageDialog(null,"ERRO ao tentar ler o ficheiro:\n"+caminho+"\n\n"+e+"\n\n",titulo+"...",JOptionPane.PLAIN_MESSAGE);
        }
    }

    /**
     * Escreve o texto da área num ficheiro .txt em UTF-8.
     */
    public void guardarFicheiro(JTextArea area,String titulo)
    {
        String caminho=escolherFicheiro(titulo,"Guardar","Ficheiro de Texto (.txt)","txt");
        if(caminho==null)
        {
            return;
        }

        try
        {
            // Files.write with no options creates the file or truncates an existing one, so a
            // chosen file is overwritten without asking.
            Files.write(Paths.get(caminho),area.getText().getBytes(StandardCharsets.UTF_8));
            System.out.println("Foi guardado o ficheiro:\n"+caminho+"\n");
        }
        catch(IOException e)
        {
            Toolkit.getDefaultToolkit().beep();
            System.out.println("ERRO ao tentar guardar o ficheiro:\n"+caminho+"\n"+e);
            JOptionPane.showMessageDialog(null,"ERRO ao tentar guardar o ficheiro:\n"+caminho+"\n\n"+e+"\n\n",titulo+"...",JOptionPane.PLAIN_MESSAGE);
        }
    }

    /**
     * Edita uma cópia do texto da área; "Aplicar" devolve-a à área.
     */
    public void editar(JTextArea area,String titulo)
    {
        // The dialog edits a separate JTextArea, so Cancel or closing the dialog leaves the
        // original area untouched.
        JTextArea edicao=new JTextArea(area.getText());
        edicao.setFont(area.getFont());
        JScrollPane painelScroll=new JScrollPane(edicao);
        painelScroll.setPreferredSize(new Dimension(600,400));
        Object[] objectos=new Object[]{painelScroll};
        Object[] butoes=new Object[]{"Aplicar","Cancelar"};
        int resp=JOptionPane.showOptionDialog(this,objectos,titulo,
                JOptionPane.OK_CANCEL_OPTION,JOptionPane.PLAIN_MESSAGE,null,butoes,butoes[1]);

        // resp is the index of the clicked button; "Aplicar" is index 0, which equals OK_OPTION.
        // "Cancelar" gives 1 and closing the dialog gives -1.
        if(resp==JOptionPane.OK_OPTION)
        {
            area.setText(edicao.getText());
        }
    }

    /**
     * Aplica o tipo de letra, e a cor se for escolhida, às áreas de fonte e de texto.
     */
    public void tipoDeLetra()
    {
        JFontChooser escolha=new JFontChooser(this,"Tipo de Letra...");
        escolha.showFontDialog();

        // Both areas always receive the same font; the colour is changed only when getNewColor is
        // non-null, otherwise each keeps its previous foreground.
        if(escolha.result==JFontChooser.APPROVED)
        {
            texto_fonte.setFont(escolha.getNewFont());
            texto_teste.setFont(escolha.getNewFont());
            if(escolha.getNewColor()!=null)
            {
                texto_fonte.setForeground(escolha.getNewColor());
                texto_teste.setForeground(escolha.getNewColor());
            }
        }
    }

    /**
     * Escreve o ficheiro de mapeamento temporário e abre a pré-visualização "pvf" (fonte) ou
     * "pvi" (imagem do texto), que o remove depois de o ler ("nd"). Devolve o caminho do ficheiro.
     */
    public String preVisualizar(String comando)
    {
        // "sce" or "cce" is passed as the last ThreadJanelasCanvas argument; the tests show "cce"
        // draws spaces as their sprite and "sce" leaves those cells blank.
        String car_esp="sce";
        if(pre_visualizar_espaco.getState())
        {
            car_esp="cce";
        }

        // TCARS conta como ClasseInicio: o comprimento de cada linha, ou 1 se vazia.
        String[] linhas_texto=texto_teste.getText().split("\n",-1);
        // Example: "BA\n\nC" gives 2 + 1 + 1 = 4; a trailing newline as in "AB\n" splits into "AB"
        // and "", giving 3.
        int total=0;
        for(String linha:linhas_texto)
        {
            total=total+Math.max(linha.length(),1);
        }

        StringBuilder mapeamento=new StringBuilder();
        String[] linhas_fonte=texto_fonte.getText().split("\n",-1);
        // Every font line is written back with its own "\n", so the file keeps the font text line
        // for line.
        for(int l=0;l<linhas_fonte.length;l++)
        {
            mapeamento.append(linhas_fonte[l]).append("\n");
            // Nos ficheiros "pvi" a linha TCARS segue a 17ª linha (ICORB).
            if(comando.equals("pvi") && l==16)
            {
                mapeamento.append("TCARS: ").append(total).append("\n");
            }
        }
        if(comando.equals("pvi"))
        {
            mapeamento.append("# TEXTO\n");
            for(String linha:linhas_texto)
            {
                mapeamento.append(linha).append("\n");
            }
        }

        try
        {
            // The preview runs on its own thread, so this returns straight away and the returned
            // path may already have been deleted by that thread.
            File ficheiro=File.createTempFile("CrFontGrImg",".txt");
            Files.write(ficheiro.toPath(),mapeamento.toString().getBytes(StandardCharsets.UTF_8));
            new Thread(new ThreadJanelasCanvas(comando,ficheiro.getPath(),"nd",car_esp)).start();
            return ficheiro.getPath();
        }
        catch(IOException e)
        {
            Toolkit.getDefaultToolkit().beep();
            System.out.println("ERRO ao tentar criar o ficheiro de mapeamento externo:\n"+e);
            JOptionPane.showMessageDialog(null,"ERRO ao tentar criar o ficheiro de mapeamento externo:\n\n"+e+"\n\n","A Pré-Visualizar...",JOptionPane.PLAIN_MESSAGE);
            // An empty string marks failure to the caller, in place of a path.
            return "";
        }
    }

    public void encerrarPrograma()
    {
        Toolkit.getDefaultToolkit().beep();
        // UIManager.put is global: these "Sim"/"Não" labels stay in force for every later option
        // pane in the program.
        UIManager.put("OptionPane.yesButtonText","Sim");
        UIManager.put("OptionPane.noButtonText","Não");
        int resp=JOptionPane.showConfirmDialog(null,"Atensão!!!\nEstá prestes a encerrar todo programa.\n\nPretende continuar?\n\n","A Encerrar o programa...",JOptionPane.YES_NO_OPTION);
        // Closing the dialog gives CLOSED_OPTION, which is treated the same as "Não".
        if(resp==JOptionPane.YES_OPTION)
        {
            System.exit(0);
        }
    }
}
