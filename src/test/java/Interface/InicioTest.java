/*
 * Checks application start-up driven by the settings file in the working directory, from the
 * header and value lines written to that file. With a valid file the main window opens with no
 * dialog. With a bad or missing value line the settings dialog is answered and the file is
 * rewritten. Each test writes the file, calls the entry point, finds the shown main window and
 * checks it, and teardown closes all windows and deletes the file.
 */
package Interface;

import static EvmeVik.AjudaDeTestes.*;
import static org.junit.Assert.*;

import java.awt.Dimension;
import java.awt.Window;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JDialog;

import org.junit.After;
import org.junit.Test;

public class InicioTest {

    // A pasta de trabalho dos testes fica em target/ (ver pom.xml).
    File ini = new File("CrFontGrImg.ini");

    @After
    public void fechar() throws Exception {
        // Windows are closed before the settings file is deleted, so the next test finds neither a
        // window nor a file.
        fecharJanelas();
        ini.delete();
    }

    /**
     * Takes the first showing main window found among all windows. It throws AssertionError rather
     * than returning null, so a missing window fails the test with a clear message.
     */
    InterfacePrincipal janelaPrincipal() {
        for (Window w : Window.getWindows()) {
            if (w instanceof InterfacePrincipal && w.isShowing()) {
                return (InterfacePrincipal) w;
            }
        }
        throw new AssertionError("A janela principal não está visível.");
    }

    @Test(timeout = 60000)
    public void comUmIniValidoAJanelaAbreSemDialogo() throws Exception {
        // A header of four lines followed by valid values; the window must then take the version
        // as its title and open at 900 by 700 without maximising.
        escrever(ini, "# " + Inicio.versao_actual + "\n#\n#\n####\nmaximizado=0\nestilo=0\n");
        Inicio.main(new String[0]);

        InterfacePrincipal janela = janelaPrincipal();
        assertEquals(Inicio.versao_actual, janela.getTitle());
        assertEquals(new Dimension(900, 700), janela.getSize());
        // Any dialog still showing here would mean start-up asked for settings despite a valid
        // file.
        for (Window w : Window.getWindows()) {
            assertFalse(w instanceof JDialog && w.isShowing());
        }
    }

    @Test(timeout = 60000)
    public void umIniComValorErradoPedeAsDefinicoesEEReescrito() throws Exception {
        // Um valor errado, e um ficheiro a que faltam as linhas dos valores.
        for (String valores : new String[]{"maximizado=2\nestilo=0\n", ""}) {
            escrever(ini, "# " + Inicio.versao_actual + "\n#\n#\n####\n" + valores);
            // Aspecto Java (segunda opção) e "Continuar", com "Iniciar programa maximizado" marcado.
            quandoAparecer(c -> c instanceof JComboBox, c -> {
                ((JComboBox<?>) c).setSelectedIndex(1);
                carregarEm("Continuar");
            });
            Inicio.main(new String[0]);

            assertEquals(Inicio.versao_actual, janelaPrincipal().getTitle());
            List<String> linhas = Files.readAllLines(ini.toPath(), StandardCharsets.UTF_8);
            assertEquals("# " + Inicio.versao_actual, linhas.get(0));
            // Index 4 and 5 are the value lines after the four header lines; the chosen second
            // option is expected to be written as estilo=0.
            assertEquals("maximizado=1", linhas.get(4));
            assertEquals("estilo=0", linhas.get(5));
            // Closing inside the loop makes the second pass find a freshly opened window instead
            // of the first one.
            fecharJanelas();
        }
    }
}
