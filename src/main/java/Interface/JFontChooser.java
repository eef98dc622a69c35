package Interface;

import java.awt.Color;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

// Janela de escolha de fonte, estilo, tamanho e cor feita em JDialog
class JFontChooser extends JDialog implements ActionListener, ListSelectionListener{

    private JList fontList;
    private DefaultListModel fontListModel;
    private JScrollPane fontListScroller;
    private JList styleList;
    private DefaultListModel styleListModel;
    private JScrollPane styleListScroller;
    private JList sizeList;
    private DefaultListModel sizeListModel;
    private JScrollPane sizeListScroller;
    private JButton chooseColorButton;
    private JButton OK;
    private JButton cancelButton;
    private JLabel sampleLabel;
    public static final int APPROVED = 0;
    public static final int CANCELED = 1;
    /**
     * Written only by the OK and Cancel handlers; read it after the dialog has closed.
     */
    public int result;
    private String[] availableFonts;

    private Color newColor;
    private Font newFont;

    private String currentFontFace;
    private int currentFontStyle;
    private int currentFontSize;

    /**
     * Modal: with an owner frame, showFontDialog blocks until OK or Cancel disposes the dialog.
     */
    public JFontChooser(JFrame parent, String title){

        super(parent, title, true);

        // Geometria / janela / disposição:
        setupGUI();
    }

    /**
     * No owner and no title; a JDialog is modeless by default, so showFontDialog returns at once
     * here.
     */
    public JFontChooser() {
        // Geometria / janela / disposição:
        setupGUI();
    }

    public void showFontDialog() {

        this.setVisible(true);
    }


    /**
     * Null layout: every component is placed by the setBounds calls below, which is why the window
     * is kept at a fixed size.
     */
    private void setupGUI(){

        setBounds(400,150,400,330);
        setResizable(false);
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        setLayout( null );

        // Cria a lista de tipos de Fonte
        fontListModel = new DefaultListModel();
        int i;
        // The five logical names come first, so indexes 0 to 4 stay fixed whatever fonts the
        // system has; index 4 is DialogInput.
        fontListModel.addElement("Serif");
        fontListModel.addElement("SansSerif");
        fontListModel.addElement("Monospaced");
        fontListModel.addElement("Dialog");
        fontListModel.addElement("DialogInput");
        // Obtem os tipos de fontes
        // disponiveis no ambiente gráfico de Java
        availableFonts = GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();

        for ( i=0; i<availableFonts.length; i++ ) {
                fontListModel.addElement( availableFonts[i] );
        }

        fontList = new JList( fontListModel );
        // Index 4 is DialogInput, matching the initial sample font.
        fontList.setSelectedIndex(4);
        fontList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        fontListScroller = new JScrollPane( fontList );

        // Gera a lista de estilos de Fontes
        styleListModel = new DefaultListModel();
        // Order matches Font.PLAIN (0), BOLD (1), ITALIC (2) and BOLD|ITALIC (3); valueChanged
        // uses the selected index directly as the style, so the order must not change.
        styleListModel.addElement("Normal");
        styleListModel.addElement("Negrito");
        styleListModel.addElement("Itálico");
        styleListModel.addElement("Negrito e Itálico");
        styleList = new JList( styleListModel );
        styleList.setSelectedIndex(0);
        styleList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        styleListScroller = new JScrollPane( styleList );

        // Gera a lista de tamanhos da Fonte
        sizeListModel = new DefaultListModel();
        // Entries are read back with Integer.parseInt, so each must be a plain integer.
        sizeListModel.addElement("8");
        sizeListModel.addElement("9");
        sizeListModel.addElement("10");
        sizeListModel.addElement("11");
        sizeListModel.addElement("12");
        sizeListModel.addElement("14");
        sizeListModel.addElement("16");
        sizeListModel.addElement("18");
        sizeListModel.addElement("20");
        sizeListModel.addElement("24");
        sizeListModel.addElement("28");
        sizeListModel.addElement("32");
        sizeListModel.addElement("36");
        sizeListModel.addElement("48");
        sizeListModel.addElement("72");

        sizeList = new JList( sizeListModel );
        // Index 5 is "14", matching the initial sample font.
        sizeList.setSelectedIndex(5);
        sizeList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        sizeListScroller = new JScrollPane( sizeList );

        // Cria o botão de cor
        chooseColorButton = new JButton("Cor");
        // All three buttons report to this dialog; actionPerformed tells them apart by label text,
        // the default action command, so changing a label means changing its comparison too.
        chooseColorButton.addActionListener(this);
        OK = new JButton("OK");
        OK.addActionListener(this);
        cancelButton = new JButton("Cancelar");
        cancelButton.addActionListener(this);

        // Gerar as amostras de fontes
        sampleLabel = new JLabel();
        sampleLabel.setText("Esta É a Fonte pR\u00e9-Defenida... !");
        // Set by hand because the selections above were made before any listener was attached, so
        // valueChanged never ran for them.
        newFont = new Font("DialogInput", Font.PLAIN, 14);
        sampleLabel.setFont(newFont);

        // Registered only after all three lists have a selection; an earlier event would hand a
        // null size to parseInt.
        fontList.addListSelectionListener(this);
        styleList.addListSelectionListener(this);
        sizeList.addListSelectionListener(this);


        // Adiciona os componentes à janela
        add( fontListScroller );
        add( styleListScroller );
        add( sizeListScroller );
        add( chooseColorButton );
        add( OK );
        add( cancelButton );
        add( sampleLabel );

        // Posiciona esses componentes
        fontListScroller.setBounds(20 , 20 , 113 , 148 );
        styleListScroller.setBounds(163, 20 , 93  , 148 );
        sizeListScroller.setBounds(286, 20 , 73 , 148 );
        chooseColorButton.setBounds(20 , 250 , 90 , 30 );
        OK.setBounds(190 , 250 , 90 , 30 );
        cancelButton.setBounds(295, 250 , 90 , 30 );
        sampleLabel.setBounds(100, 160 , 400, 80 );

    }

public void actionPerformed (ActionEvent evt)
   // evt é o evento recebido
   // pelo ActionListener:
	 {
		// Aciona a caixa de dialogo da Escolha de Cor
		// armazena numa String o comando
        // obtido por evt.getActionCommand():
		String source = evt.getActionCommand();
		if ( source.equals( "Cor" ) ) {

			// Invoca o método estático de JColorChooser
            newColor = JColorChooser.showDialog( this,
			"Selecionar cor da fonte !", null);

            // showDialog returns null when the colour dialog is cancelled; that null replaces any
            // colour chosen before and is what getNewColor then returns.
            sampleLabel.setForeground(newColor);

		    // Testa se o estilo actual é o pré-definido
            // e muda o texto da amostra em conformidade
            if( (fontList.getSelectedIndex()==4) && (styleList.getSelectedIndex()==0)
            && (sizeList.getSelectedIndex()==5) && (Color.BLACK.equals(newColor)) )
            sampleLabel.setText("Esta É a Fonte pR\u00e9-Defenida... !");
                else
            sampleLabel.setText("Esta É a Fonte poR si Escolhida... !");

		} // fim do testador de cor
		// Fecha o fontChooser indicando uma aprovação
		if ( source.equals( "OK" ) ) {

			this.result = APPROVED;
			dispose();

		} // fim do testador de OK
		// Fecha o fontChooser indicando um cancelamento
		if ( source.equals( "Cancelar" ) ) {

			this.result = CANCELED;
			dispose();

		} // fim do testador de Cancelamento

	} // fim da actionPerformed

        /**
         * Null until a colour has been chosen.
         */
        public Color getNewColor() {
            return newColor;
        }

        /**
         * Updated on every list change, so it holds the last selection even after Cancel; check
         * result first.
         */
        public Font getNewFont() {
            return newFont;
        }


 	// Captura o valor de mudança actual e actualiza a Fonte
	public void valueChanged(ListSelectionEvent evt) {

      // Recupera as mudanças actuais nas amostras de fonte
      currentFontFace = (String)fontList.getSelectedValue();
      currentFontStyle = styleList.getSelectedIndex();
      // A size must remain selected: parseInt throws NumberFormatException on a null value.
      currentFontSize = Integer.parseInt( (String)sizeList.getSelectedValue() );


      // An unknown face name falls back to a default font instead of failing.
      newFont = new Font(currentFontFace, currentFontStyle, currentFontSize);
      sampleLabel.setFont(newFont);

	  // Testa se o estilo actual é o pré-definido
     // e muda o texto da amostra em conformidade
     if( (fontList.getSelectedIndex()==4) && (styleList.getSelectedIndex()==0)
                && (sizeList.getSelectedIndex()==5) && (sampleLabel.getForeground().equals(Color.BLACK)) )
          sampleLabel.setText("Esta É a Fonte pR\u00e9-Defenida... !");
          else
          sampleLabel.setText("Esta É a Fonte poR si Escolhida... !");

	} // fim da valueChanged


	} // fim da classe
