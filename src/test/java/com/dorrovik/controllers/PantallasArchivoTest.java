/*
 * Loads each screen's FXML on the FX thread through Pruebas.enFx and keeps the view and its
 * controller, then reaches private controller members by reflection: asigna writes a field and
 * llama calls a method taking one String. Each test starts from Pruebas.limpia, writes its input
 * CSV with escribe, and checks the generated files with lee, existe and columna. Expected file
 * names carry today's date and expected totals use the default locale's currency, so both are
 * built at run time.
 */
package com.dorrovik.controllers;

import static com.dorrovik.controllers.Pruebas.CARPETA;
import static com.dorrovik.controllers.Pruebas.columna;
import static com.dorrovik.controllers.Pruebas.enFx;
import static com.dorrovik.controllers.Pruebas.escribe;
import static com.dorrovik.controllers.Pruebas.existe;
import static com.dorrovik.controllers.Pruebas.lee;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.dorrovik.tableviewRows.TipoRenglonListaSocios;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.NumberFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * PREPARA_DISPERSION and CARGA_SOCIOS, loaded from the views that CorePrincipal shows. The file
 * dialog can't be driven here, so each test does what cmdBuscar's handler does with the chosen
 * file and goes on through the controller's own code.
 */
class PantallasArchivoTest {

    /**
     * The test assumes the screen formats with the default locale's currency too, so the expected
     * text and the parsing in totales match the running locale.
     */
    private final NumberFormat moneda = NumberFormat.getCurrencyInstance();
    private final String fecha = DateTimeFormatter.ofPattern("ddMMuuuu").format(LocalDate.now());
    /**
     * vista and controlador are set by carga, and every other helper reads them, so carga must run
     * first in each test.
     */
    private Parent vista;
    private Object controlador;

    @BeforeEach
    void limpia() throws Exception {
        Pruebas.limpia();
    }

    private void carga(String recurso) throws Exception {
        enFx(() -> {
            FXMLLoader loader = new FXMLLoader(getClass().getResource(recurso));
            vista = loader.load();
            controlador = loader.getController();
            return null;
        });
    }

    private void asigna(String nombre, Object valor) throws Exception {
        // getDeclaredField searches only the controller's own class, not its superclasses, and
        // setAccessible lets a private field be written.
        Field campo = controlador.getClass().getDeclaredField(nombre);
        campo.setAccessible(true);
        campo.set(controlador, valor);
    }

    private Object llama(String metodo, Object argumento) throws Exception {
        // Only methods taking exactly one String match; any other signature throws
        // NoSuchMethodException, which is why procesaDispersionOtros is looked up separately
        // below.
        Method privado = controlador.getClass().getDeclaredMethod(metodo, String.class);
        privado.setAccessible(true);
        return privado.invoke(controlador, argumento);
    }

    private String texto(String id) throws Exception {
        // lookup returns null for an unknown id, so a wrong id shows up as a NullPointerException
        // rather than an empty string.
        return enFx(() -> ((TextField) vista.lookup(id)).getText());
    }

    /** Chooses the dispersion file as cmdBuscar's handler does once the dialog returns it. */
    private void eligeDispersion() throws Exception {
        // Covers each routing: the short accounts 12345 and " 999 " are expected in BBVA files
        // padded to ten digits, the 18- and 17-digit accounts in otros bancos, and both CHEQUE and
        // "cheque " in the cheque totals.
        escribe("dispersion.csv", "codigo,cuenta,tipo,deposito",
                "1,12345,PRESTAMOS,100.50",
                "2,012345678901234567,PRESTAMOS,200",
                "3,CHEQUE,PRESTAMOS,50",
                "4, 999 ,RETIROS,10",
                "5,11112222333344445,RENUNCIAS,1234.56",
                "6,cheque ,ESPECIALES,7");
        carga("/views/PreparaDispersion.fxml");
        enFx(() -> {
            ((Button) vista.lookup("#cmdProcesar")).setDisable(false);
            // If readFileDispersion returns false, nothing is processed and the screen keeps
            // whatever totals it had.
            if ((Boolean) llama("readFileDispersion", CARPETA + "dispersion.csv")) {
                asigna("listaDispersionBBVA", new ArrayList<>());
                for (String tipo : List.of("PRESTAMOS", "RETIROS", "RENUNCIAS", "ESPECIALES")) {
                    llama("procesaDispersionBBVA", tipo);
                }
                Method otros = controlador.getClass().getDeclaredMethod("procesaDispersionOtros");
                otros.setAccessible(true);
                otros.invoke(controlador);
            }
            return null;
        });
    }

    @Test
    void preparaDispersionGeneraArchivos() throws Exception {
        eligeDispersion();

        enFx(() -> {
            ((Button) vista.lookup("#cmdProcesar")).fire();
            return null;
        });

        List<String[]> prestamos = lee("PrestamosBBVA" + fecha + ".csv");
        assertEquals(List.of("0000012345"), columna(prestamos, "B_CUENTA_ABONO"));
        assertEquals(List.of("100.50"), columna(prestamos, "D_IMPORTE"));
        assertEquals(List.of("0443536246"), columna(prestamos, "A_CUENTA_CARGO"));
        assertEquals(List.of("0000000999"), columna(lee("RetirosBBVA" + fecha + ".csv"), "B_CUENTA_ABONO"));
        // No RENUNCIAS or ESPECIALES row has a BBVA account, so no BBVA file is expected for those
        // tipos.
        assertFalse(existe("RenunciasBBVA" + fecha + ".csv") || existe("EspecialesBBVA" + fecha + ".csv"));
        List<String[]> otros = lee("OtrosBancos" + fecha + ".csv");
        assertEquals(List.of("2", "5"), columna(otros, "C_CLAVE"));
        assertEquals(List.of("20000", "123456"), columna(otros, "Q_IMPORTE"));
        assertEquals(List.of("PREURG" + fecha, "RENURG" + fecha), columna(otros, "F_LEYENDA1"));
    }

    @Test
    void preparaDispersionTotalesPorTipo() throws Exception {
        eligeDispersion();

        // BBVA gets 100.50 in prestamos and 10 in retiros, so 110.50 in total; otros gets 200 +
        // 1234.56 = 1434.56; cheques get 50 and 7; the day total is 110.50 + 1434.56 + 57 =
        // 1602.06.
        assertEquals(List.of(100.50, 10.0, 0.0, 0.0, 110.50), totales("BBVA"));
        assertEquals(List.of(200.0, 0.0, 1234.56, 0.0, 1434.56), totales("Otros"));
        assertEquals(List.of(50.0, 0.0, 0.0, 7.0), totales("Cheques"));
        assertEquals(List.of(350.50, 10.0, 1234.56, 7.0), totales("Total"));
        assertEquals(moneda.format(1602.06), texto("#txtTotalDia"));
    }

    /** The totals of a grid row, read back from the currency text of each field. */
    private List<Double> totales(String renglon) throws Exception {
        List<Double> valores = new ArrayList<>();
        for (String columna : List.of("Prestamos", "Retiros", "Renuncias", "Especiales", "Total")) {
            // Fields absent from the view are skipped, which is why the Cheques and Total rows
            // yield four values instead of five.
            if (vista.lookup("#txt" + renglon + columna) != null) {
                valores.add(moneda.parse(texto("#txt" + renglon + columna)).doubleValue());
            }
        }
        return valores;
    }

    @Test
    void cargaListaSocios() throws Exception {
        // Codigo 42 is expected back as 00042, and a cuenta of CHEQUE is kept as text.
        escribe("socios.csv", "codigo,nombre,cuenta", "42,Ana,0123456789", "12345,Beto,CHEQUE");
        carga("/views/CargaListaSocios.fxml");
        asigna("nombreArchivo", CARPETA + "socios.csv");

        @SuppressWarnings("unchecked")
        List<String> renglones = enFx(() -> {
            ((Button) vista.lookup("#cmdProcesar")).setDisable(false);
            ((Button) vista.lookup("#cmdProcesar")).fire();
            // The table is read in the same enFx call right after fire, so the test relies on the
            // handler filling it before fire returns.
            return ((TableView<TipoRenglonListaSocios>) vista.lookup("#tableviewListaSocios")).getItems().stream()
                    .map(renglon -> renglon.getCodigoCol().get() + " " + renglon.getNombreCol().get() + " " + renglon.getCuentaCol().get())
                    .collect(Collectors.toList());
        });
        assertEquals(List.of("00042 Ana 0123456789", "12345 Beto CHEQUE"), renglones);
        assertEquals("2 Elementos.", enFx(() -> ((Label) vista.lookup("#labelElementos")).getText()));
    }
}
