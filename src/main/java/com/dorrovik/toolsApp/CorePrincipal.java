/*
 * Each start method either loads an FXML resource onto the static Main.primaryStage or runs a
 * controller's method on the calling thread and then calls Platform.exit. Main.primaryStage must
 * be set before any view method runs, and the tests assign a new Stage first. Nothing here checks
 * which mode was chosen; the caller picks the method.
 */
package com.dorrovik.toolsApp;

import com.dorrovik.controllers.DescarteCedulaRetencionController;
import com.dorrovik.controllers.PreparaCedulaController;
import com.dorrovik.controllers.ProcesaPriceController;
import com.dorrovik.controllers.SeleccionCedulaController;
import com.dorrovik.controllers.SeleccionRetencionController;

import javafx.application.Platform;
import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;
import javafx.scene.Scene;

import org.apache.log4j.Logger;

/**
 * Starts the mode chosen in Main. A batch mode runs its controller and ends the program, since no
 * window opens; a screen mode shows its view on Main.primaryStage.
 */
public class CorePrincipal {

    private static Logger log = Logger.getLogger(CorePrincipal.class);

    public void iniciaComparaFonacotMensual() {
        cargaVista("/views/ComparaFonacotMensual.fxml");
    }

    public void iniciaConciliaFonacotNomina() {
        cargaVista("/views/ConciliaFonacotNomina.fxml");
    }

    public void iniciaDescarte() {
        new DescarteCedulaRetencionController().DescartaCedula();
        // Platform.exit runs only after the controller returns; if the controller throws, exit is
        // skipped and the exception reaches the caller.
        Platform.exit();
    }

    public void iniciaSeleccionCedula() {
        new SeleccionCedulaController().SeleccionaCedula();
        Platform.exit();
    }

    public void iniciaSeleccionRetencion() {
        new SeleccionRetencionController().SeleccionaRetencion();
        Platform.exit();
    }

    public void iniciaPreparaCedula() {
        new PreparaCedulaController().PreparaCedula();
        Platform.exit();
    }

    public void iniciaPreparaDispersion() {
        cargaVista("/views/PreparaDispersion.fxml");
    }

    public void iniciaCargaListaSocios() {
        cargaVista("/views/CargaListaSocios.fxml");
    }

    public void iniciaProcesaPrice() {
        new ProcesaPriceController().ProcesaPrice();
        Platform.exit();
    }

    /**
     * A missing resource, or any failure while loading, setting the scene or showing, is caught,
     * logged with the view path, and ends the application rather than leaving an empty stage.
     */
    private void cargaVista(String vista) {
        try {
            Parent root = FXMLLoader.load(getClass().getResource(vista));
            Main.primaryStage.setScene(new Scene(root));
            Main.primaryStage.show();
        } catch (Exception e) {
            log.error("[cargaVista] " + vista + " " + e.getMessage());
            Platform.exit();
        }
    }
}
