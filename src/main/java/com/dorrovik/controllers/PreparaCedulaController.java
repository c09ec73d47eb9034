/*
 * Builds a reconciled cedula CSV by matching cedula.csv against retencion.csv on the trimmed
 * no_credito, and writes it to Resultado.csv. PreparaCedula reads retencion first and cedula
 * second, and only when both succeed runs seleccionaCedula, which does the matching and the write.
 * The output holds, in order: cedula rows with a matching retencion, carrying its importe in
 * retencion_cuadre; cedula rows with none, whose retencion_cuadre is "0"; retencion rows with no
 * cedula, turned into new cedula rows; and one final auxiliary row. The FXML loader injects the
 * @FXML fields, and the processing methods do not read them.
 */
package com.dorrovik.controllers;

import com.dorrovik.objects.Cedula;
import com.dorrovik.objects.Retencion;
import com.dorrovik.tableviewRows.TipoRenglonListaSocios;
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
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.Separator;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.layout.AnchorPane;

import org.apache.log4j.Logger;

public class PreparaCedulaController {
    @FXML
    private AnchorPane anchorPane;
    @FXML
    private TextField txtArchivo;
    @FXML
    private Button cmdBuscar;
    @FXML
    private Button cmdProcesar;
    @FXML
    private TableView<TipoRenglonListaSocios> tableviewListaSocios;
    @FXML
    private TableColumn<TipoRenglonListaSocios, String> codigoCol;
    @FXML
    private TableColumn<TipoRenglonListaSocios, String> nombreCol;
    @FXML
    private TableColumn<TipoRenglonListaSocios, String> cuentaCol;
    @FXML
    private Label labelElementos;
    @FXML
    private Separator pgbAvance;
    @FXML
    private Label labelEstatus;

    private List<Cedula> listaCedula;
    /**
     * These three subsets are filled by seleccionaCedula and concatenated into
     * listaCedulaResultado in declaration order.
     */
    private List<Cedula> listaCedulaSiRetencionSi;
    private List<Cedula> listaCedulaSiRetencionNo;
    private List<Cedula> listaCedulaNoRetencionSi;
    private List<Cedula> listaCedulaResultado;
    private List<Retencion> listaRetencion;
    private List<Retencion> listaRetencionResultado;

    private static Logger log = Logger.getLogger(PreparaCedulaController.class);

    public void PreparaCedula() {
        if (readFileRetencion()) {
            if (readFileCedula()) {
                seleccionaCedula();
            }
        }

        log.info("OK!!!!!");
    }

    /**
     * The two cedula filters use the same trimmed no_credito test, one with anyMatch and one with
     * noneMatch. Together they split listaCedula with no overlap, so every cedula row appears
     * exactly once in the result.
     */
    private void seleccionaCedula() {
        listaCedulaResultado = new ArrayList<>();

        // Sets retencion_cuadre to "0" first, so rows that find no matching retencion below still
        // carry a defined value. This changes the parsed beans in place.
        listaCedula.stream().forEach(elem -> elem.setRetencion_cuadre("0"));

        // Primero vemos los que encontramos
        listaCedulaSiRetencionSi = listaCedula.stream().filter(cedula ->
                        listaRetencion.stream().anyMatch(retencion -> cedula.getNo_credito().trim().equals(retencion.getNo_credito().trim()))
        ).collect(Collectors.toList());
        for (Cedula cedula : listaCedulaSiRetencionSi) {
            // The amount lookup is stricter than the filter above. It needs both the trimmed
            // no_fonacot and the trimmed no_credito to match, and it takes the first such
            // retencion. For example, a cedula with credit "55" and no_fonacot "A", set against a
            // retencion with "55" and "B", stays in this group with retencion_cuadre still "0".
            Retencion retencion = listaRetencion.stream().filter(elem ->
                    Objects.equals(elem.getNo_fonacot().trim(), cedula.getNo_fonacot().trim()) &&
                            Objects.equals(elem.getNo_credito().trim(), cedula.getNo_credito().trim())).findFirst().orElse(null);
            if (retencion != null) {
                cedula.setRetencion_cuadre(retencion.getImporte());
            }
        }
        listaCedulaResultado.addAll(listaCedulaSiRetencionSi);

        // Luego vemos los que NO encontramos
        listaCedulaSiRetencionNo = listaCedula.stream().filter(cedula ->
                        listaRetencion.stream().noneMatch(retencion -> cedula.getNo_credito().trim().equals(retencion.getNo_credito().trim()))).
                collect(Collectors.toList());
        listaCedulaResultado.addAll(listaCedulaSiRetencionNo);

        // Luego los que estan en la retencion y que no estan en cedula
        listaRetencionResultado = listaRetencion.stream().filter(retencion ->
                        listaCedula.stream().noneMatch(cedula -> retencion.getNo_credito().trim().equals(cedula.getNo_credito().trim()))).
                collect(Collectors.toList());
        // Each retencion with no cedula becomes a new cedula row. Its importe goes to
        // retencion_cuadre, consecutivo to cuotas_pagadas and codigo to clave_empleado.
        // retencion_real, retencion_mensual and incidencia are set to "0", and other fields keep
        // whatever a new Cedula starts with.
        listaCedulaNoRetencionSi = new ArrayList<>();
        for (Retencion retencion : listaRetencionResultado) {
            Cedula cedula = new Cedula();
            cedula.setNo_fonacot(retencion.getNo_fonacot());
            cedula.setNo_credito(retencion.getNo_credito());
            cedula.setRetencion_cuadre(retencion.getImporte());
            cedula.setNombre(retencion.getNombre());
            cedula.setCuotas_pagadas(retencion.getConsecutivo());
            cedula.setClave_empleado(retencion.getCodigo());
            cedula.setRetencion_real("0");
            cedula.setRetencion_mensual("0");
            cedula.setIncidencia("0");
            listaCedulaNoRetencionSi.add(cedula);
        }
        listaCedulaResultado.addAll(listaCedulaNoRetencionSi);

        // It is appended after all data rows, so it is always the last row written.
        agregaFilaAuxiliar();

        writeCsvFromBeanCedula("C:\\ToolsAPP\\Resultado.csv");
    }

    /**
     * Adds one row whose fourteen fields hold the strings "1" to "14" in the order set below. It
     * appends to listaCedulaResultado, so it must run after the three groups are added.
     */
    private void agregaFilaAuxiliar() {
        Cedula cedula = new Cedula();
        cedula.setNo_fonacot("1");
        cedula.setRfc("2");
        cedula.setNombre("3");
        cedula.setNo_credito("4");
        cedula.setRetencion_mensual("5");
        cedula.setClave_empleado("6");
        cedula.setPlazo("7");
        cedula.setCuotas_pagadas("8");
        cedula.setRetencion_real("9");
        cedula.setRetencion_cuadre("10");
        cedula.setIncidencia("11");
        cedula.setFecha_ini_baja("12");
        cedula.setFecha_fin("13");
        cedula.setReubicado("14");
        listaCedulaResultado.add(cedula);
    }

    private Boolean readFileRetencion() {
        // Columns are mapped by header name. Any exception returns false, and PreparaCedula then
        // skips the cedula read and all processing.
        try (CSVReader reader = new CSVReader(new InputStreamReader(new FileInputStream("C:\\ToolsAPP\\retencion.csv"), "UTF-8"))) {
            HeaderColumnNameMappingStrategy<Retencion> beanStrategy = new HeaderColumnNameMappingStrategy<>();
            beanStrategy.setType(Retencion.class);
            CsvToBean<Retencion> csvToBean = new CsvToBean<>();
            csvToBean.setMappingStrategy(beanStrategy);
            csvToBean.setCsvReader(reader);
            listaRetencion = csvToBean.parse();
        } catch (Exception e) {
            log.error("[readFile1] " + e.getMessage());
            return false;
        }
        return true;
    }

    private Boolean readFileCedula() {
        try (CSVReader reader = new CSVReader(new InputStreamReader(new FileInputStream("C:\\ToolsAPP\\cedula.csv"), "UTF-8"))) {
            HeaderColumnNameMappingStrategy<Cedula> beanStrategy = new HeaderColumnNameMappingStrategy<>();
            beanStrategy.setType(Cedula.class);
            CsvToBean<Cedula> csvToBean = new CsvToBean<>();
            csvToBean.setMappingStrategy(beanStrategy);
            csvToBean.setCsvReader(reader);
            listaCedula = csvToBean.parse();
        } catch (Exception e) {
            log.error("[readFile1] " + e.getMessage());
            return false;
        }
        return true;
    }

    private void writeCsvFromBeanCedula(String path) {
        // Overwrites Resultado.csv. Failures are logged but not passed on.
        try (Writer writer = new FileWriter(path)) {
            StatefulBeanToCsv sbc = new StatefulBeanToCsvBuilder(writer).withSeparator(',').build();
            sbc.write(listaCedulaResultado);
        } catch (Exception e) {
            log.error("[writeCsvFromBean] " + e.getMessage());
        }
    }

    private void writeCsvFromBeanRetencion(String path) {
        try (Writer writer = new FileWriter(path)) {
            StatefulBeanToCsv sbc = new StatefulBeanToCsvBuilder(writer).withSeparator(',').build();
            sbc.write(listaRetencionResultado);
        } catch (Exception e) {
            log.error("[writeCsvFromBean] " + e.getMessage());
        }
    }

}
