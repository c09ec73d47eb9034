/*
 * Reconciles two CSV files by credit code. File 1 is read twice: once as code/amount rows and once
 * as full result rows. File 2 is read as code/amount rows. Both code/amount lists are grouped by
 * code with amounts summed, then compared into listaResultado, which is shown in a JavaFX table
 * and written as CSV. cargaArchivo does all of this in one call, while cargaArchivo2 spreads it
 * over timer ticks driven by the shared nPaso counter and uses a Separator stretched as a progress
 * bar. The list fields carry data between steps, so reading must come before grouping, grouping
 * before comparing, and comparing before the result table and the file.
 */
package com.dorrovik.controllers;

import com.dorrovik.objects.ConciliaFonacotNomina;
import com.dorrovik.objects.ConciliaResultado;
import com.dorrovik.tableviewRows.TipoRenglonConciliaFonacotNomina;
import com.dorrovik.tableviewRows.TipoRenglonConciliaResultado;
import com.opencsv.CSVReader;
import com.opencsv.bean.CsvToBean;
import com.opencsv.bean.HeaderColumnNameMappingStrategy;
import com.opencsv.bean.StatefulBeanToCsv;
import com.opencsv.bean.StatefulBeanToCsvBuilder;

import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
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

public class ConciliaFonacotNominaController {

    @FXML
    private AnchorPane anchorPane;

    @FXML
    private TextField txtArchivo1;

    @FXML
    private TextField txtArchivo2;

    @FXML
    private TableView<TipoRenglonConciliaFonacotNomina> tableviewFonacot;

    @FXML
    private TableColumn<TipoRenglonConciliaFonacotNomina, String> codigoColF;

    @FXML
    private TableColumn<TipoRenglonConciliaFonacotNomina, String> importeColF;

    @FXML
    private TableView<TipoRenglonConciliaFonacotNomina> tableviewNomina;

    @FXML
    private TableColumn<TipoRenglonConciliaFonacotNomina, String> codigoColN;

    @FXML
    private TableColumn<TipoRenglonConciliaFonacotNomina, String> importeColN;

    @FXML
    private TableView<TipoRenglonConciliaResultado> tableviewResultado;

    @FXML
    private TableColumn<TipoRenglonConciliaResultado, String> fonacotColR;

    @FXML
    private TableColumn<TipoRenglonConciliaResultado, String> codigoColR;

    @FXML
    private TableColumn<TipoRenglonConciliaResultado, String> nombreColR;

    @FXML
    private TableColumn<TipoRenglonConciliaResultado, String> creditoColR;

    @FXML
    private TableColumn<TipoRenglonConciliaResultado, String> importeColR;

    @FXML
    private Button cmdComparar;

    @FXML
    private Separator pgbAvance;

    @FXML
    private Label labelEstatus;    
    
    @FXML
    private Label labelElementosF;        

    @FXML
    private Label labelElementosN;        

    @FXML
    private Label labelElementosR;            

    /**
     * Backing lists of the three tables; they are cleared and refilled, never replaced, so each
     * table keeps the same list object.
     */
    private ObservableList<TipoRenglonConciliaFonacotNomina> observablelistFonacot = FXCollections.observableArrayList();    
    private ObservableList<TipoRenglonConciliaFonacotNomina> observablelistNomina = FXCollections.observableArrayList();    
    private ObservableList<TipoRenglonConciliaResultado> observablelistResultado = FXCollections.observableArrayList();    

    /**
     * Every row of file 1 with all its columns, ungrouped; result rows for file 1 codes are taken
     * from here, so they carry name and credit. For a code with several rows only the first is
     * used, with that row's own importe, not the summed total.
     */
    private List<ConciliaResultado> listaFonacotCompleto;
    /**
     * Rebuilt by each comparison; it feeds both the result table and the CSV file.
     */
    private List<ConciliaResultado> listaResultado;
    /**
     * Rows of file 1 and file 2 as parsed, later replaced in place by one summed row per code.
     */
    private List<ConciliaFonacotNomina> listaFonacot;
    private List<ConciliaFonacotNomina> listaNomina;
    private static Logger log = Logger.getLogger(ConciliaFonacotNominaController.class);
    private Timeline timerReloj;
    /**
     * Current step of cargaArchivo2's timer: 1 to 8 do the work, 96 shows an error, and 97 to 100
     * hold the final message before the display is reset.
     */
    private Integer nPaso = 0;
    private Integer nPasoError = 96;
    /**
     * Full width in pixels of the progress bar; actualizaProgress scales it by a percentage.
     */
    private Double barraFull = 1177d;
    /**
     * Message that step 96 shows in red; the failing step sets it.
     */
    private String strError;

    @FXML
    void initialize() 
      {
        // Starts with the bar at full width; cargaArchivo2 narrows it as steps run, and step 100
        // sets it to zero.
        pgbAvance.setPrefWidth(barraFull);
      }

    private void actualizaProgress(Integer porcentaje)
    {
        // Width is a share of barraFull, e.g. 45 gives 1177/100*45 = 529.65 pixels.
        Double largo = barraFull/100*porcentaje;
        pgbAvance.setPrefWidth(largo);
    } 

    /**
     * Runs the whole reconciliation synchronously on the calling thread, then writes the result to
     * a fixed path. A file's table is refreshed only when that file was read, and the comparison
     * and the file need both files read.
     */
    public void cargaArchivo()
    {
        Boolean LeeArchivo1 = readFileFonacot();
        if (LeeArchivo1)
        {
            // LeeArchivo1 now holds only the second read's result, yet grouping and the table
            // still run, so a failed full read still shows file 1 but blocks the comparison below.
            LeeArchivo1 = readFileFonacotCompleto();
            agrupaCreditosFonacot();        
            cargaListaFonacot();
        }

        Boolean LeeArchivo2 = readFileNomina();  
        if (LeeArchivo2)
        {
            agrupaCreditosNomina();        
            cargaListaNomina();
        }
        if (LeeArchivo1 && LeeArchivo2)
        {
            comparaListasFonacot();

            cargaListaResultado();  
        
            // The write's result is ignored here, unlike in cargaArchivo2.
            writeCsvFromBean("C:\\ToolsAPP\\ConciliaFonacotNomina.csv");
        }
    }

    private void comparaListasFonacot()
    {
        // A new list each run, so results never pile up across runs; it ends up holding amount
        // differences first, then codes only in file 1, then codes only in file 2.
        listaResultado = new ArrayList<>();
        // que elementos de fonacot existen en nomina y cual es su diferencia.
        for (ConciliaFonacotNomina fonacot : listaFonacot )
        {
            // After grouping, each code appears once in listaNomina, so findFirst gives the only
            // match.
            ConciliaFonacotNomina credito = listaNomina.stream()
            .filter(elem -> Objects.equals(elem.getCodigo(), fonacot.getCodigo())).findFirst().orElse(null);
            if (credito != null) 
            {
                // Summed importes are compared to the centavo, so the residue that adding decimals
                // leaves is no difference.
                Double diferencia = fonacot.getImporte() - credito.getImporte(); // reviso si no existe diferencia de importes
                // E.g. 1200.50 against 1200.00 gives 0.50 and round(50) = 50, so it is reported; a
                // residue of 0.004 gives round(0.4) = 0, so it is not.
                if (Math.round(diferencia * 100) != 0 )
                {
                    ConciliaResultado resultadoDiferencia = listaFonacotCompleto.stream()
                    .filter(elem -> Objects.equals(elem.getCodigo(), fonacot.getCodigo())).findFirst().orElse(null);

                    listaResultado.add(resultadoDiferencia );
                }
            } 
        }
        // que credito de fonacot hacen falta en nomina
        List<ConciliaFonacotNomina> listaNoExisteFonacotNomina = listaFonacot.stream()
        .filter(fonacot -> listaNomina.stream()
                                       .noneMatch(nomina -> fonacot.getCodigo().equals(nomina.getCodigo())))
        .collect(Collectors.toList());

        for (ConciliaFonacotNomina fonacot : listaNoExisteFonacotNomina )
        {
            ConciliaResultado resultadoDiferencia = listaFonacotCompleto.stream()
            .filter(elem -> Objects.equals(elem.getCodigo(), fonacot.getCodigo())).findFirst().orElse(null);
            if (resultadoDiferencia != null)
            {
                listaResultado.add(resultadoDiferencia);
            }            
        } 
        
        // que credito de nomina hacen falta en fonacot
        List<ConciliaFonacotNomina> listaNoExisteNominaFonacot = listaNomina.stream()
        .filter(nomina -> listaFonacot.stream()
                                       .noneMatch(fonacot -> nomina.getCodigo().equals(fonacot.getCodigo())))
        .collect(Collectors.toList());
        for (ConciliaFonacotNomina nomina : listaNoExisteNominaFonacot )
        {
            // File 1 has no row of this code, so it is reported with its nomina total alone.
            ConciliaResultado resultadoDiferencia = new ConciliaResultado();
            resultadoDiferencia.setCodigo(nomina.getCodigo());
            resultadoDiferencia.setImporte(nomina.getImporte().toString());
            listaResultado.add(resultadoDiferencia);
        } 
   
    }

    private void agrupaCreditosFonacot()
    {
        // Collapses rows to one per code with importe summed, e.g. two rows of code A for 100.0
        // and 50.5 become one row of 150.5. groupingBy throws NullPointerException if a code is
        // null.
        Map<String, Double> listaAgrupada = listaFonacot.stream()
        .collect(Collectors.groupingBy(ConciliaFonacotNomina::getCodigo, Collectors.summingDouble(ConciliaFonacotNomina::getImporte)));

        this.observablelistFonacot.clear();
        // The parsed list is emptied and refilled in place, so afterwards it holds only grouped
        // rows, in the map's iteration order rather than file order; running this again on the
        // same data changes nothing, since the codes are then already unique.
        listaFonacot.clear();
        Iterator<Map.Entry<String, Double>> iterator = listaAgrupada.entrySet().iterator();
        while (iterator.hasNext()) 
        {
            Map.Entry<String, Double> entry = iterator.next();
            ConciliaFonacotNomina elem = new ConciliaFonacotNomina();
            elem.setCodigo(entry.getKey());
            elem.setImporte(entry.getValue());

            listaFonacot.add(elem);

        }
    }    

    private void agrupaCreditosNomina()
    {
        // Same grouping as agrupaCreditosFonacot, applied to file 2.
        Map<String, Double> listaAgrupada = listaNomina.stream()
        .collect(Collectors.groupingBy(ConciliaFonacotNomina::getCodigo, Collectors.summingDouble(ConciliaFonacotNomina::getImporte)));

        this.observablelistNomina.clear();
        listaNomina.clear();
        Iterator<Map.Entry<String, Double>> iterator = listaAgrupada.entrySet().iterator();
        while (iterator.hasNext()) 
        {
            Map.Entry<String, Double> entry = iterator.next();
            ConciliaFonacotNomina elem = new ConciliaFonacotNomina();
            elem.setCodigo(entry.getKey());
            elem.setImporte(entry.getValue());

            listaNomina.add(elem);

        }
    }

    private void cargaListaFonacot()
    {
        this.observablelistFonacot.clear();
    
        for (ConciliaFonacotNomina fonacot : listaFonacot )
        {
            TipoRenglonConciliaFonacotNomina renglon = new TipoRenglonConciliaFonacotNomina();

            renglon.setCodigoCol(new SimpleStringProperty(fonacot.getCodigo()) );
            // Double.toString gives the shown text, so totals of ten million or more appear in
            // exponent form, e.g. 12345678.0 shows as 1.2345678E7.
            renglon.setImporteCol(new SimpleStringProperty(fonacot.getImporte().toString()));
            
            observablelistFonacot.add(renglon);
        }
        tableviewFonacot.setItems(observablelistFonacot);

        // Cell factories are set again on every call; they only read each row's properties.
        codigoColF.setCellValueFactory((cellData) -> cellData.getValue().getCodigoCol());
        importeColF.setCellValueFactory((cellData) -> cellData.getValue().getImporteCol());

        // The count is of grouped codes, not of file rows.
        this.labelElementosF.setText ( Integer.toString(this.listaFonacot.size())+" Elementos.");
    }

    private void cargaListaNomina()
    {
        // Same table fill as cargaListaFonacot, for the grouped file 2 list.
        this.observablelistNomina.clear();
    
        for (ConciliaFonacotNomina nomina : listaNomina )
        {
            TipoRenglonConciliaFonacotNomina renglon = new TipoRenglonConciliaFonacotNomina();

            renglon.setCodigoCol(new SimpleStringProperty(nomina.getCodigo()) );
            renglon.setImporteCol(new SimpleStringProperty(nomina.getImporte().toString()));
            
            observablelistNomina.add(renglon);
        }
        tableviewNomina.setItems(observablelistNomina);

        codigoColN.setCellValueFactory((cellData) -> cellData.getValue().getCodigoCol());
        importeColN.setCellValueFactory((cellData) -> cellData.getValue().getImporteCol());

        this.labelElementosN.setText ( Integer.toString(this.listaNomina.size())+" Elementos.");

    }

    private void cargaListaResultado()
    {
        this.observablelistResultado.clear();
    
        // Rows built for codes only in file 2 have no fonacot, nombre or credito set, so those
        // columns carry whatever the bean holds by default.
        for (ConciliaResultado fonacot : listaResultado )
        {
            TipoRenglonConciliaResultado renglon = new TipoRenglonConciliaResultado();

            renglon.setFonacotColR(new SimpleStringProperty(fonacot.getFonacot()));
            renglon.setCodigoColR(new SimpleStringProperty(fonacot.getCodigo()) );
            renglon.setNombreColR(new SimpleStringProperty(fonacot.getNombre()) );
            renglon.setCreditoColR(new SimpleStringProperty(fonacot.getCredito()) );
            renglon.setImporteColR(new SimpleStringProperty(fonacot.getImporte().toString()));

            observablelistResultado.add(renglon);
        }
        tableviewResultado.setItems(observablelistResultado);
        fonacotColR.setCellValueFactory((cellData) ->cellData.getValue().getFonacotColR());
        codigoColR.setCellValueFactory((cellData) -> cellData.getValue().getCodigoColR());
        nombreColR.setCellValueFactory((cellData) -> cellData.getValue().getNombreColR());
        creditoColR.setCellValueFactory((cellData) -> cellData.getValue().getCreditoColR());
        importeColR.setCellValueFactory((cellData) -> cellData.getValue().getImporteColR());

        // The count is of reported codes.
        this.labelElementosR.setText ( Integer.toString(this.listaResultado.size())+" Elementos.");
    }

    /**
     * Runs the work as steps, one per 0.8 s timer tick, so the window shows progress between them.
     * The steps read both files, group and compare them, refresh the three tables and write the
     * result. A run still ticking is stopped first.
     */
    public void cargaArchivo2()
    {
        // Stopping an earlier timeline keeps two runs from advancing the shared nPaso at the same
        // time.
        if (timerReloj != null)
        {
            timerReloj.stop();
        }
        strError = "";
        this.labelEstatus.setText("Inicia a comparar archivos...");
        actualizaProgress(5);
        // Step 1 runs on the first tick, 0.8 s after the play call below.
        nPaso = 1;
        // Only file 1's table is emptied here; the file 2 and result tables keep their rows until
        // step 6 refills them.
        this.observablelistFonacot.clear();
        log.info("Inicia cargaArchivo()");
        timerReloj = new Timeline(new KeyFrame(Duration.seconds(0.8), new EventHandler<ActionEvent>() 
        {
            @Override
            public void handle(ActionEvent event)
            {              
                log.info("TimeLine: "+nPaso); 
                switch (nPaso)
                {
                    case 1:
                    {          
                        actualizaProgress(10); 
                        // Each step stops the timeline and plays it again once its work is done.
                        // Play after stop restarts from time zero, so the next tick comes a full
                        // 0.8 s after the step ends, and the window can repaint in between because
                        // the handler runs on the FX thread.
                        timerReloj.stop();
                        nPaso++;                               
                        labelEstatus.setText("Cargando archivo numero 1...");  
                        timerReloj.play();                      
                        break;
                    }

                    case 2: // lee el archivo 1 y si falla, cancelo la ejecucion
                    {             
                        actualizaProgress(20);
                        timerReloj.stop();  
                        // nPaso moves forward before the read, so a failure only has to overwrite
                        // it with nPasoError.
                        nPaso++ ;                                
                        // && skips the full read when the first read fails.
                        if (!(readFileFonacot() && readFileFonacotCompleto()))
                        { 
                            strError = "Error al cargar archivo numero 1...";                            
                            nPaso = nPasoError; 
                        }

                        timerReloj.play();                        
                        break;
                    }

                    case 3:
                    {             
                        actualizaProgress(30); 
                        timerReloj.stop();
                        
                        nPaso++;  
                                                
                        labelEstatus.setText("Cargando archivo numero 2...");
                        timerReloj.play();
                        break;
                    }

                    case 4: // lee el archivo 2 y si falla, cancelo la ejecucion
                    {             
                        actualizaProgress(45);                           
                        timerReloj.stop();

                        nPaso++;                         

                        // On failure the run jumps to 96, skipping grouping, display and save.
                        if (!readFileNomina())
                        { 
                            strError = "Error al cargar archivo numero 2...";                            
                            nPaso = nPasoError; 
                        }

                        timerReloj.play();                        
                        break;                    
                    }

                    case 5:
                    {           
                        actualizaProgress(55);                           
                        timerReloj.stop();

                        nPaso++;  

                        labelEstatus.setText("Buscando diferencias en archivos...");                   
                        // Both lists were read by steps 2 and 4; this step is never reached if
                        // either read failed.
                        agrupaCreditosFonacot();
                        agrupaCreditosNomina();
                        comparaListasFonacot();

                        timerReloj.play();                         
                        break;
                    }  
                    case 6:
                    {             
                        actualizaProgress(85);
                        timerReloj.stop();

                        nPaso++; 
                        
                        labelEstatus.setText("Presentando diferencias en archivos...");  
                        
                        // Tables are filled only after comparison, so they show grouped rows and
                        // the fresh result.
                        cargaListaFonacot();
                        cargaListaNomina();
                        cargaListaResultado();
                        timerReloj.play();                                         
                        break;                      
                    }  
                    case 7:
                    {             
                        actualizaProgress(95);
                        timerReloj.stop();

                        nPaso++; 

                        labelEstatus.setText("Guardando diferencias en archivo C:\\ToolsAPP\\ConciliaFonacotNomina.csv");  
                        // A failed save sends the run to the error step instead of step 8.
                        if (!writeCsvFromBean("C:\\ToolsAPP\\ConciliaFonacotNomina.csv"))
                        {
                            strError = "Error al guardar archivo C:\\ToolsAPP\\ConciliaFonacotNomina.csv";
                            nPaso = nPasoError;
                        }
                        timerReloj.play();                                         
                        break;                      
                    }  
                    case 8:
                    {         
                        timerReloj.stop();                            
                        actualizaProgress(100);                            
                        labelEstatus.setText("Proceso finalizado correctamente.");                          
                        // Jumps to 97, so the success message stays through ticks 97, 98 and 99
                        // and is cleared at 100, about 3.2 s after this tick.
                        nPaso = 97;
                        timerReloj.play();                                     
                        break;
                    }
                    
                    // Reached only when a read or save step sets nPaso to nPasoError. It paints the
                    // bar full width in red and shows strError. The timer keeps running.
                    case 96: // hubo un error
                    {     
                        pgbAvance.setStyle("-fx-background-color:#FF0040;");
                        pgbAvance.setPrefWidth(barraFull);
                        labelEstatus.setTextFill(Color.web("#FF0040"));
                        labelEstatus.setText(strError);                          
                    }
                                    
                    // Case 96 has no break, so it falls into this case and moves to 97, and the
                    // error stays on screen through the same pause before step 100 clears it.
                    case 97: // nada
                    case 98: // no hace nada
                    case 99: // nada
                    {                        
                        // Pause ticks only advance the counter.
                        nPaso++;
                        break;
                    }
                    case 100: 
                    {          
                        // Stopping here ends the run; otherwise the timeline, set to repeat
                        // forever, would keep ticking into the default case. The lines below
                        // restore the blue style and empty the bar and status, undoing any error
                        // look.
                        timerReloj.stop();
                        pgbAvance.setStyle("-fx-background-color:#0174DF;");
                        labelEstatus.setTextFill(Color.web("#0174DF"));
                        pgbAvance.setPrefWidth(0);  
                        labelEstatus.setText("");                      
                        break;
                    }                    
                    // Steps outside 1 to 8 and 96 to 100 do nothing.
                    default: 
                    {
                        break;
                    }

                }

            }

        }));
        // Repeats without limit; only step 100 stops it.
        timerReloj.setCycleCount(Animation.INDEFINITE);
        timerReloj.play();
    }   

    /**
     * Overwrites the file at path. Any failure is logged and returns false.
     */
    private Boolean writeCsvFromBean(String path) 
    {
        // FileWriter truncates any existing file and writes in the platform default charset, while
        // the reads decode UTF-8; try-with-resources closes the writer even when writing throws.
        try (Writer writer = new FileWriter(path))
        {
            StatefulBeanToCsv sbc = new StatefulBeanToCsvBuilder(writer).withSeparator(',').build();
            // Each element of listaResultado becomes one CSV record built from the bean's fields.
            sbc.write(listaResultado);
        } catch (Exception e) {
            // The failure is swallowed; only its message reaches the log.
            log.error("[writeCsvFromBean] "+e.getMessage() );
            return false;
        } 
        return true;
    }
    
    private Boolean readFileFonacotCompleto()
    {
        // Reads file 1 a second time, mapping header names onto ConciliaResultado, so the same
        // file yields full rows here and code/amount rows in readFileFonacot.
        try (CSVReader reader =
                new CSVReader(
                        new InputStreamReader(new FileInputStream(txtArchivo1.getText()), "UTF-8")
                ))
        {

            HeaderColumnNameMappingStrategy<ConciliaResultado> beanStrategy = new HeaderColumnNameMappingStrategy<>();
            beanStrategy.setType(ConciliaResultado.class);

            CsvToBean<ConciliaResultado> csvToBean = new CsvToBean<>();  
            csvToBean.setMappingStrategy(beanStrategy);
            csvToBean.setCsvReader(reader);
            
            // On any exception this assignment is skipped, so the field keeps the previous run's
            // list.
            listaFonacotCompleto = csvToBean.parse();
        } catch (Exception e) {
            // The log tag is the same as readFileFonacot's, so the log does not tell which of the
            // two reads failed.
            log.error("[readFile1] "+e.getMessage() );
            return false;
        }
        return true;
    }

    private Boolean readFileFonacot()
    {
        // The path comes straight from txtArchivo1; a missing file or a value that fails to
        // convert makes this method return false.
        try (CSVReader reader =
                new CSVReader(
                        new InputStreamReader(new FileInputStream(txtArchivo1.getText()), "UTF-8")
                ))
        {

            HeaderColumnNameMappingStrategy<ConciliaFonacotNomina> beanStrategy = new HeaderColumnNameMappingStrategy<>();
            beanStrategy.setType(ConciliaFonacotNomina.class);

            CsvToBean<ConciliaFonacotNomina> csvToBean = new CsvToBean<>();  
            csvToBean.setMappingStrategy(beanStrategy);
            csvToBean.setCsvReader(reader);
            
            // These rows are later grouped in place by agrupaCreditosFonacot.
            listaFonacot = csvToBean.parse();
        } catch (Exception e) {
            log.error("[readFile1] "+e.getMessage() );
            return false;
        }
        return true;
    }

    private Boolean readFileNomina()
    {
        // The path comes from txtArchivo2; the header mapping onto ConciliaFonacotNomina matches
        // the one used for file 1.
        try (CSVReader reader =
                new CSVReader(
                        new InputStreamReader(new FileInputStream(txtArchivo2.getText()), "UTF-8")
                ))
        {

            HeaderColumnNameMappingStrategy<ConciliaFonacotNomina> beanStrategy = new HeaderColumnNameMappingStrategy<>();
            beanStrategy.setType(ConciliaFonacotNomina.class);

            CsvToBean<ConciliaFonacotNomina> csvToBean = new CsvToBean<>();  
            csvToBean.setMappingStrategy(beanStrategy);
            csvToBean.setCsvReader(reader);
            
            listaNomina = csvToBean.parse();
        } catch (Exception e) {
            log.error("[readFile2] "+e.getMessage() );
            return false;
        }
        return true;
    }    
}
