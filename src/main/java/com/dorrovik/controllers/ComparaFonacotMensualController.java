/*
 * Compares two CSV files of Cedula rows, whose paths come from two text fields, and lists the rows
 * of the first file that have no row in the second with the same no_fonacot and no_credito pair.
 * cargaArchivo drives the work as a step machine on a JavaFX Timeline, where nPaso picks the step
 * that each 0.8 s tick runs. The steps read file 1 into listaArchivo1 and file 2 into
 * listaArchivo2, filter them into listaResultado, copy that into the table and write it to a fixed
 * CSV path. A Separator's preferred width serves as the progress bar, and labelEstatus shows the
 * current step. A failing read or write jumps to the error step, and both outcomes end with a
 * short pause and then a reset of bar and label.
 */
package com.dorrovik.controllers;

import com.dorrovik.objects.Cedula;
import com.dorrovik.tableviewRows.TipoRenglonComparaFonacotMensual;
import com.opencsv.CSVReader;
import com.opencsv.bean.CsvToBean;
import com.opencsv.bean.HeaderColumnNameMappingStrategy;
import com.opencsv.bean.StatefulBeanToCsv;
import com.opencsv.bean.StatefulBeanToCsvBuilder;

import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.io.Writer;
import java.util.List;
import java.util.stream.Collectors;

import javafx.animation.Animation;
import javafx.animation.KeyFrame;
import javafx.animation.Timeline;
import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.Separator;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.layout.AnchorPane;
import javafx.scene.paint.Color;
import javafx.util.Duration;

import org.apache.log4j.Logger;

public class ComparaFonacotMensualController {

    @FXML
    private AnchorPane anchorPane;

    @FXML
    private TextField txtArchivo1;

    @FXML
    private TextField txtArchivo2;

    @FXML
    private TableView<TipoRenglonComparaFonacotMensual> tableviewFonacot1;

    @FXML
    private TableColumn<TipoRenglonComparaFonacotMensual, String> no_fonacotCol;

    @FXML
    private TableColumn<TipoRenglonComparaFonacotMensual, String> rfcCol;

    @FXML
    private TableColumn<TipoRenglonComparaFonacotMensual, String> no_creditoCol;

    @FXML
    private TableColumn<TipoRenglonComparaFonacotMensual, String> nombreCol;

    @FXML
    private TableColumn<TipoRenglonComparaFonacotMensual, String> retencion_mensualCol;

    @FXML
    private TableColumn<TipoRenglonComparaFonacotMensual, String> clave_empleadoCol;

    @FXML
    private TableColumn<TipoRenglonComparaFonacotMensual, String> plazoCol;

    @FXML
    private TableColumn<TipoRenglonComparaFonacotMensual, String> cuotas_pagadasCol;

    @FXML
    private TableColumn<TipoRenglonComparaFonacotMensual, String> retencion_realCol;

    @FXML
    private TableColumn<TipoRenglonComparaFonacotMensual, String> incidenciaCol;

    @FXML
    private TableColumn<TipoRenglonComparaFonacotMensual, String> fecha_ini_bajaCol;

    @FXML
    private TableColumn<TipoRenglonComparaFonacotMensual, String> fecha_finCol;

    @FXML
    private TableColumn<TipoRenglonComparaFonacotMensual, String> reubicadoCol;

    @FXML
    private Button cmdComparar;

    @FXML
    private Separator pgbAvance;

    @FXML
    private Label labelEstatus;

    @FXML
    private Label labelElementos;

    /**
     * Backs the table; it is emptied at the start of each run and refilled by cargaListaFonacot.
     */
    private ObservableList<TipoRenglonComparaFonacotMensual> observablelistFonacot1 = FXCollections.observableArrayList();

    /**
     * Rows parsed from the two files; each is assigned only when its read succeeds, so a failed
     * read leaves the previous run's list in place.
     */
    private List<Cedula> listaArchivo1;
    private List<Cedula> listaArchivo2;

    /**
     * Rows of file 1 with no matching key in file 2, produced by step 5 and read by steps 6 and 7,
     * so it only holds this run's result after comparaListasFonacot has run.
     */
    private List<Cedula> listaResultado;

    private static Logger log = Logger.getLogger(ComparaFonacotMensualController.class);
    
    /**
     * One timeline per run, kept so that a new run can stop the previous one.
     */
    private Timeline timerReloj; 
    
    /**
     * Current step: 1 to 8 for the normal sequence, 96 to show an error, 97 to 99 as idle ticks
     * and 100 to reset the screen; any other value ticks without effect.
     */
    private Integer nPaso = 0;
    
    /**
     * Step the sequence jumps to when a read or write fails.
     */
    private Integer nPasoError = 96;
    
    /**
     * Bar width in pixels that stands for 100 percent.
     */
    private Double barraFull = 1177.0d;
    
    /**
     * Message shown by step 96; reset to empty at the start of each run.
     */
    private String strError;
    
    @FXML
    void initialize() {
        this.pgbAvance.setPrefWidth(this.barraFull);
    }

    /**
     * Scales barraFull linearly, so for 45 percent the width is 1177.0 / 100 * 45 = 529.65 pixels.
     */
    private void actualizaProgress(Integer porcentaje) {
        Double largo = (this.barraFull / 100) * porcentaje;
        this.pgbAvance.setPrefWidth(largo);
    }

    /**
     * Starts the timed sequence that loads both CSV files, compares them, shows the differences
     * and writes them to disk. It returns at once, and the work happens on later timeline ticks.
     * A run still ticking is stopped first.
     */
    public void cargaArchivo() {

        // Stops a previous timeline so it cannot keep advancing the shared nPaso alongside the new
        // one.
        if (timerReloj != null) {
            timerReloj.stop();
        }

        this.strError = "";
        
        this.labelEstatus.setText("Inicia a comparar archivos...");
        actualizaProgress(5);
        
        // Step 1 is the first one the handler runs; the table and count are emptied so that a
        // failed run shows no stale rows.
        this.nPaso = 1;
        this.observablelistFonacot1.clear();
        this.labelElementos.setText("0 Elementos.");
        log.info("Inicia cargaArchivo()");

        // Each tick runs the step named by nPaso. Most steps stop the timeline, advance nPaso and
        // play again, which restarts the timeline from its beginning so the next step runs a full
        // 0.8 s after this one finishes.
        timerReloj = new Timeline(new KeyFrame(Duration.seconds(.8), new EventHandler<ActionEvent>() {
            @Override
            public void handle(ActionEvent event) {
                log.info("TimeLine: " + nPaso);

                // Tick handlers run on the JavaFX application thread, so the screen only repaints
                // between ticks; splitting an announce step from each slow read lets the new
                // status text appear before the read blocks.
                switch (nPaso) {

                    case 1:
                        //Anuncia carga de Archivo1
                        actualizaProgress(10);
                        timerReloj.stop();

                        nPaso++;
                        
                        labelEstatus.setText("Cargando archivo numero 1...");
                        
                        timerReloj.play();
                        break;

                    case 2:
                        //Lee Archivo1                
                        actualizaProgress(20);
                        timerReloj.stop();

                        nPaso++;

                        // On failure nPaso is overwritten after the increment, so the next tick
                        // runs step 96 instead of step 3.
                        if (!readFile1()) {
                            strError = "Error al cargar archivo numero 1...";
                            nPaso = nPasoError;
                        }

                        timerReloj.play();
                        break;

                    case 3:
                        //Anuncia carga de Archivo2
                        actualizaProgress(30);
                        timerReloj.stop();

                        nPaso++;
                        labelEstatus.setText("Cargando archivo numero 2...");
                        timerReloj.play();
                        break;

                    case 4:
                        //Lee Archivo2
                        actualizaProgress(45);
                        timerReloj.stop();

                        nPaso++;

                        if (!readFile2()) {
                            strError = "Error al cargar archivo numero 2...";
                            nPaso = nPasoError;
                        }

                        timerReloj.play();
                        break;

                    case 5:
                        //Compara archivos
                        actualizaProgress(55);
                        timerReloj.stop();

                        nPaso++;
                        labelEstatus.setText("Buscando diferencias en archivos...");

                        // Reached only when both reads succeeded, because either failure sends the
                        // sequence to step 96 first.
                        comparaListasFonacot();

                        timerReloj.play();
                        break;

                    case 6:
                        //Coloca diferencias en panel               
                        actualizaProgress(85);
                        timerReloj.stop();

                        nPaso++;
                        labelEstatus.setText("Presentando diferencias en archivos...");
                        cargaListaFonacot();

                        timerReloj.play();
                        break;

                    case 7:
                        //Guarda archivo                
                        actualizaProgress(95);
                        timerReloj.stop();

                        nPaso++;
                        labelEstatus.setText("Guardando diferencias en archivo C:\\ToolsAPP\\ComparaFonacot.csv");

                        // FileWriter replaces any existing file at this path; a missing
                        // C:\ToolsAPP folder makes the write throw, so it returns false.
                        if (!writeCsvFromBean("C:\\ToolsAPP\\ComparaFonacot.csv")) {
                            strError = "Error al guardar archivo C:\\ToolsAPP\\ComparaFonacot.csv";
                            nPaso = nPasoError;
                        }

                        timerReloj.play();
                        break;

                    case 8:
                        //Fin                
                        timerReloj.stop();
                        actualizaProgress(100);
                        labelEstatus.setText("Proceso finalizado correctamente.");

                        // Skips the error step and goes straight to the idle ticks: 97, 98 and 99
                        // each advance by one, then step 100 clears the screen about 3.2 s after
                        // this tick.
                        nPaso = 97;
                        timerReloj.play();
                        break;

                    // Paints the bar and label red at full width, then falls through so this same
                    // tick also moves nPaso to 97; with the ticks at 97, 98 and 99, the error
                    // stays on screen for four intervals, about 3.2 s, before step 100 clears it.
                    case 96:
                        pgbAvance.setStyle("-fx-background-color:#FF0040;");
                        pgbAvance.setPrefWidth(barraFull);

                        labelEstatus.setTextFill(Color.web("#FF0040"));
                        labelEstatus.setText(strError);
                        //Sin break: continua con la espera antes de limpiar

                    case 97:
                    case 98:
                    case 99:
                        nPaso++;
                        break;

                    case 100:
                        // Stopping here is what ends the indefinite cycle; the default colors and
                        // an empty bar are restored for the next run.
                        timerReloj.stop();
                        pgbAvance.setStyle("-fx-background-color:#0174DF;");
                        labelEstatus.setTextFill(Color.web("#0174DF"));
                        pgbAvance.setPrefWidth(0);
                        labelEstatus.setText("");

                        break;

                    default:
                        break;
                }

            }
        }));

        // The timeline keeps firing until step 100 stops it.
        timerReloj.setCycleCount(Animation.INDEFINITE);
        timerReloj.play();

    }

    /**
     * Writes the differences to the given path as comma-separated beans. Any exception is logged
     * and yields false, which sends the sequence to the error step.
     */
    private Boolean writeCsvFromBean(String path) {
        try (Writer writer = new FileWriter(path)) {
            // Writes every bean of listaResultado; an empty list still returns true.
            StatefulBeanToCsv sbc = new StatefulBeanToCsvBuilder(writer)
                    .withSeparator(',')
                    .build();
            sbc.write(listaResultado);
        } catch (Exception e) {
            log.error("[writeCsvFromBean] " + e.getMessage());
            return false;
        }
        return true;
    }

    private void comparaListasFonacot() {

        // Keeps each file-1 row for which no file-2 row has both the same no_fonacot and the same
        // no_credito, and rows found only in file 2 are not reported. Example: file 1 holds (A,1)
        // and (A,2) and file 2 holds (A,1) and (B,5), so the result is [(A,2)]. Every file-1 row
        // scans all of file 2, so the cost grows with the product of the two sizes. Duplicate
        // file-1 rows are kept or dropped together.
        listaResultado = listaArchivo1.stream()
                .filter(cedula1 -> listaArchivo2.stream()
                        .noneMatch(cedula2
                                -> cedula1.getNo_fonacot().equals(cedula2.getNo_fonacot())
                        && cedula1.getNo_credito().equals(cedula2.getNo_credito())))
                .collect(Collectors.toList());
    }

    private Boolean readFile1() {

        // Opens the path typed in txtArchivo1 as UTF-8; an empty or missing path throws, which is
        // caught and turned into false. The try-with-resources closes the reader whether parsing
        // succeeds or not.
        try (CSVReader reader = new CSVReader(new InputStreamReader(new FileInputStream(txtArchivo1.getText()), "UTF-8"))) {

            // Maps columns to Cedula properties by the names in the header row, so the first line
            // of the file must be that header.
            HeaderColumnNameMappingStrategy<Cedula> beanStrategy = new HeaderColumnNameMappingStrategy<>();
            beanStrategy.setType(Cedula.class);

            CsvToBean<Cedula> csvToBean = new CsvToBean<>();
            csvToBean.setMappingStrategy(beanStrategy);
            csvToBean.setCsvReader(reader);
            listaArchivo1 = csvToBean.parse();
        } catch (Exception e) {
            log.error("[readFile1] " + e.getMessage());
            return false;
        }

        return true;
    }

    private Boolean readFile2() {

        // Same steps as readFile1, but for the path in txtArchivo2, and the result goes to
        // listaArchivo2.
        try (CSVReader reader = new CSVReader(new InputStreamReader(new FileInputStream(txtArchivo2.getText()), "UTF-8"))) {

            HeaderColumnNameMappingStrategy<Cedula> beanStrategy = new HeaderColumnNameMappingStrategy<>();
            beanStrategy.setType(Cedula.class);

            CsvToBean<Cedula> csvToBean = new CsvToBean<>();
            csvToBean.setMappingStrategy(beanStrategy);
            csvToBean.setCsvReader(reader);
            listaArchivo2 = csvToBean.parse();
        } catch (Exception e) {
            log.error("[readFile2] " + e.getMessage());
            return false;
        }

        return true;
    }

    private void cargaListaFonacot() {
        // Cleared again so that a repeated call does not append to the rows of an earlier call.
        observablelistFonacot1.clear();

        for (Cedula fonacot : listaResultado) {
            // Copies each Cedula field into its own string property so the table columns can bind
            // to them.
            TipoRenglonComparaFonacotMensual renglon = new TipoRenglonComparaFonacotMensual();

            renglon.setNo_fonacotCol(new SimpleStringProperty(fonacot.getNo_fonacot()));
            renglon.setRfcCol(new SimpleStringProperty(fonacot.getRfc()));
            renglon.setNo_creditoCol(new SimpleStringProperty(fonacot.getNo_credito()));
            renglon.setNombreCol(new SimpleStringProperty(fonacot.getNombre()));
            renglon.setRetencion_mensualCol(new SimpleStringProperty(fonacot.getRetencion_mensual()));
            renglon.setClave_empleadoCol(new SimpleStringProperty(fonacot.getClave_empleado()));
            renglon.setPlazoCol(new SimpleStringProperty(fonacot.getPlazo()));
            renglon.setCuotas_pagadasCol(new SimpleStringProperty(fonacot.getCuotas_pagadas()));
            renglon.setRetencion_realCol(new SimpleStringProperty(fonacot.getRetencion_real()));
            renglon.setIncidenciaCol(new SimpleStringProperty(fonacot.getIncidencia()));

            renglon.setFecha_ini_bajaCol(new SimpleStringProperty(fonacot.getFecha_ini_baja()));
            renglon.setFecha_finCol(new SimpleStringProperty(fonacot.getFecha_fin()));
            renglon.setReubicadoCol(new SimpleStringProperty(fonacot.getReubicado()));

            observablelistFonacot1.add(renglon);
        }

        this.tableviewFonacot1.setItems(observablelistFonacot1);

        // The factories are reassigned on every call; each just returns the row's property, so
        // repeating this changes nothing further.
        this.no_fonacotCol.setCellValueFactory(cellData -> cellData.getValue().getNo_fonacotCol());
        this.rfcCol.setCellValueFactory(cellData -> cellData.getValue().getRfcCol());
        this.no_creditoCol.setCellValueFactory(cellData -> cellData.getValue().getNo_creditoCol());
        this.nombreCol.setCellValueFactory(cellData -> cellData.getValue().getNombreCol());
        this.retencion_mensualCol.setCellValueFactory(cellData -> cellData.getValue().getRetencion_mensualCol());
        this.clave_empleadoCol.setCellValueFactory(cellData -> cellData.getValue().getClave_empleadoCol());
        this.plazoCol.setCellValueFactory(cellData -> cellData.getValue().getPlazoCol());
        this.cuotas_pagadasCol.setCellValueFactory(cellData -> cellData.getValue().getCuotas_pagadasCol());
        this.retencion_realCol.setCellValueFactory(cellData -> cellData.getValue().getRetencion_realCol());
        this.incidenciaCol.setCellValueFactory(cellData -> cellData.getValue().getIncidenciaCol());
        this.fecha_ini_bajaCol.setCellValueFactory(cellData -> cellData.getValue().getFecha_ini_bajaCol());
        this.fecha_finCol.setCellValueFactory(cellData -> cellData.getValue().getFecha_finCol());
        this.reubicadoCol.setCellValueFactory(cellData -> cellData.getValue().getReubicadoCol());
        // Shows the count of differences, for example "0 Elementos." when every file-1 row found a
        // match.
        this.labelElementos.setText(Integer.toString(listaResultado.size()) + " Elementos.");
    }

}
